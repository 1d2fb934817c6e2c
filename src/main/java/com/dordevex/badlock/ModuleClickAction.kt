/*
 * Forwards a click to the module callback with the whole bound module.
 */
package com.dordevex.badlock

internal class ModuleClickAction(
    private val onModuleClick: (InstalledModule) -> Unit,
    private val module: InstalledModule
) : () -> Unit {
    override fun invoke() {
        onModuleClick(module)
    }
}
