/*
 * Shows the modules in a pager with one tab per category plus Installed and Updatable tabs.
 * Loading runs on the IO dispatcher each time the lifecycle owner resumes and lands in one Result
 * state: null shows a spinner, a failure shows its message, and a success builds the tabs. Clicks
 * become intents through three callbacks handed to the list items.
 */
package com.dordevex.badlock

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Loads the modules on every resume; tabs: each category, then the installed and the updatable ones. */
@Composable
fun MainScreen() {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    // Null only until the first load finishes; reloads replace the value without resetting it, so
    // the old list stays visible while a reload runs.
    var result by remember { mutableStateOf<Result<List<InstalledModule>>?>(null) }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Launched in the owner's lifecycle scope, so a load in flight is tied to the
                // owner's lifecycle rather than to this composition.
                lifecycleOwner.lifecycleScope.launch {
                    // runCatching turns any exception from the loader into a failed Result, which
                    // the error branch shows, instead of crashing.
                    result = runCatching {
                        withContext(Dispatchers.IO) { loadAllModules(context.packageManager, context) }
                    }
                }
            }
        }
        // Adding the observer while the owner is already resumed still delivers ON_RESUME, which
        // triggers the first load; each later resume reloads.
        lifecycleOwner.lifecycle.addObserver(observer)
        OnDisposeResult(lifecycleOwner, observer)
    }

    val onWebsiteClick: (String) -> Unit = { url ->
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
    val onAppInfoClick: (String) -> Unit = { packageName ->
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
    }
    // Starts the module's own activity in a new task when one is known; otherwise, as for modules
    // that are not installed, it opens the module's page.
    val onModuleClick: (InstalledModule) -> Unit = { module ->
        module.mainActivity?.let {
            context.startActivity(Intent().setComponent(ComponentName(module.packageName, it)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } ?: onWebsiteClick(module.apkMirrorMainPage)
    }

    MaterialTheme(colorScheme = darkColorScheme()) {
        Surface(Modifier.fillMaxSize()) {
            val modules = result?.getOrNull()
            when {
                result == null -> Box(contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                // Reached only on failure, since a successful Result always holds a non-null list.
                modules == null -> Text("Could not load the modules: ${result?.exceptionOrNull()?.message}", Modifier.padding(24.dp))
                else -> Column {
                    Text(stringResource(R.string.app_name), Modifier.padding(16.dp), fontSize = 24.sp, fontWeight = FontWeight.Bold)
                    // distinct keeps first appearance, so with both catalog categories loaded the
                    // tabs are Make up, Life up, Installed Modules, Updatable Modules.
                    val categories = modules.map { it.category }.distinct()
                    val updatableModules = modules.filter { it.isUpdateAvailable }
                    val tabs = categories + "Installed Modules" + "Updatable Modules"
                    // pages is built in the same order as tabs, so page index i shows the list
                    // named by tab i.
                    val pages = categories.map { category -> modules.filter { it.category == category } } +
                        listOf(modules.filter { it.isInstalled }, updatableModules)
                    val pagerState = rememberPagerState { tabs.size }
                    TabRow(selectedTabIndex = pagerState.currentPage) {
                        TabItemContent(tabs, pagerState, coroutineScope, updatableModules).invoke()
                    }
                    HorizontalPager(pagerState) { page ->
                        val items = pages[page].sortedWith(ThenByName(ThenByInstalledDescending(UpdateAvailableDescending())))
                        val itemContent = ModuleItemContent(items, onModuleClick, onWebsiteClick, onAppInfoClick)
                        LazyColumn(Modifier.fillMaxSize()) {
                            // LazyColumn requires unique keys; package names are unique across the
                            // catalog.
                            items(
                                items.size,
                                key = ItemKeyLambda({ (it as InstalledModule).packageName }, items),
                                contentType = ItemContentTypeLambda(NullResultLambda, items)
                            ) { index -> itemContent.invoke(this, index) }
                        }
                    }
                }
            }
        }
    }
}
