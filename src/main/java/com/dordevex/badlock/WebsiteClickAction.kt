/*
 * Forwards a click to the website callback with the bound module's apkMirrorMainPage.
 */
package com.dordevex.badlock

internal class WebsiteClickAction(
    private val onWebsiteClick: (String) -> Unit,
    private val module: InstalledModule
) : () -> Unit {
    override fun invoke() {
        onWebsiteClick(module.apkMirrorMainPage)
    }
}
