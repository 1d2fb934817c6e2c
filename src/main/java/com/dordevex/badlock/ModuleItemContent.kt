/*
 * Turns a list of installed modules into lazy-list item content. For a given index, invoke looks
 * up the module and renders a ModuleCard with three click handlers bound to it. Each handler is
 * remembered, keyed on its callback and the module, so recompositions reuse the same instance
 * unless either one changes.
 */
package com.dordevex.badlock

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class ModuleItemContent(
    private val items: List<InstalledModule>,
    private val onModuleClick: (InstalledModule) -> Unit,
    private val onWebsiteClick: (String) -> Unit,
    private val onAppInfoClick: (String) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or this throws IndexOutOfBoundsException.
        val module = items[index]
        val onModuleClickCallback = remember(onModuleClick, module) {
            ModuleClickAction(onModuleClick, module)
        }
        val onWebsiteClickCallback = remember(onWebsiteClick, module) {
            WebsiteClickAction(onWebsiteClick, module)
        }
        val onAppInfoClickCallback = remember(onAppInfoClick, module) {
            AppInfoClickAction(onAppInfoClick, module)
        }
        ModuleCard(
            module = module,
            onModuleClick = onModuleClickCallback,
            onWebsiteClick = onWebsiteClickCallback,
            onAppInfoClick = onAppInfoClickCallback
        )
    }
}
