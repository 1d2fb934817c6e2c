/*
 * Immutable snapshot of one module's state, which MainScreen groups into tabs and ModuleCard
 * renders.
 */
package com.dordevex.badlock

data class InstalledModule(
    val name: String,
    val packageName: String,
    val localVersion: String?,
    val latestVersion: String?,
    val mainActivity: String?,
    val isInstalled: Boolean,
    val category: String,
    val apkMirrorMainPage: String,
    val isUpdateAvailable: Boolean,
    val iconResId: Int?
)
