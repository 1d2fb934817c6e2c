/*
 * Builds an InstalledModule for one configured module by combining a remote latest version, the
 * local package state and a drawable found by name. Being suspend, it must be called from a
 * coroutine.
 */
package com.dordevex.badlock

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

internal suspend fun loadInstalledModule(
    moduleInfo: ModuleInfo,
    packageManager: PackageManager,
    context: Context
): InstalledModule {
    // The RSS source is tried first, and any exception from it is logged before the HTML fallback
    // is tried. Exceptions thrown by the fallback are not caught here and reach the caller.
    val latestVersion = try {
        fetchLatestVersionFromRssFeed(moduleInfo.apkMirrorMainPage)
    } catch (e: Exception) {
        Log.w("BadlockFetch", "RSS fetch failed for ${moduleInfo.name}, trying HTML fallback.", e)
        fetchLatestVersionFromHtmlFallback(moduleInfo.apkMirrorMainPage)
    }

    // Flags 0 is enough to test presence: getPackageInfo throws when the package is absent, which
    // yields false.
    val isInstalled = try {
        packageManager.getPackageInfo(moduleInfo.packageName, 0)
        true
    } catch (e: Exception) {
        false
    }

    var localVersion: String? = null
    var mainActivity: String? = null
    
    if (isInstalled) {
        try {
            // Queried again with GET_ACTIVITIES so that activities is filled. Any failure here
            // leaves localVersion and mainActivity null even though isInstalled is true.
            val pkgInfo = packageManager.getPackageInfo(moduleInfo.packageName, PackageManager.GET_ACTIVITIES)
            localVersion = pkgInfo.versionName
            
            // Find main activity for launching
            val activities = pkgInfo.activities
            if (!activities.isNullOrEmpty()) {
                // Launcher activity, else the first exported one.
                mainActivity = packageManager.getLaunchIntentForPackage(moduleInfo.packageName)?.component?.className
                    ?: activities.firstOrNull { it.exported }?.name
            }
        } catch (_: Exception) {
            // Ignore
        }
    }

    // localVersion reaches this check as null when the module is not installed or its package info
    // could not be read.
    val isUpdateAvailable = isUpdateAvailable(moduleInfo.name, localVersion, latestVersion)

    // Map icon based on the module name
    val iconName = moduleInfo.name.lowercase()
        .replace(" ", "_")
        .replace("+", "")

    // Drawable resource id for the module, or 0 when none matches
    val resId = context.resources.getIdentifier(iconName, "drawable", context.packageName)

    // iconResId is stored as null rather than 0 when no drawable matched.
    return InstalledModule(
        name = moduleInfo.name,
        packageName = moduleInfo.packageName,
        localVersion = localVersion,
        latestVersion = latestVersion,
        mainActivity = mainActivity,
        isInstalled = isInstalled,
        category = moduleInfo.category,
        apkMirrorMainPage = moduleInfo.apkMirrorMainPage,
        isUpdateAvailable = isUpdateAvailable,
        iconResId = if (resId != 0) resId else null
    )
}
