package com.dordevex.badlock

import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Runs one async lookup per module in the caller's scope, so a failing lookup fails the whole
 * call; result order matches getModules().
 */
suspend fun CoroutineScope.loadAllModules(manager: PackageManager,
                                          context: Context
): List<InstalledModule> {
    // Start every module lookup concurrently, then collect the results in order
    return GoodLockModules.getModules()
        .map { info -> async { loadInstalledModule(info, manager, context) } }
        .map { it.await() }
}
