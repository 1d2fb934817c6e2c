/*
 * Forwards a click to the app-info callback with the bound module's package name.
 */
package com.dordevex.badlock

internal class AppInfoClickAction(
    private val onAppInfoClick: (String) -> Unit,
    private val module: InstalledModule
) : () -> Unit {
    override fun invoke() {
        onAppInfoClick(module.packageName)
    }
}
