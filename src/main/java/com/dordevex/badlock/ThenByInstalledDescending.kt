/*
 * Breaks ties left by a previous comparator by placing installed modules before uninstalled ones.
 */
package com.dordevex.badlock

class ThenByInstalledDescending(private val previous: Comparator<InstalledModule>) : Comparator<InstalledModule> {
    override fun compare(a: InstalledModule, b: InstalledModule): Int {
        val previousCompare = previous.compare(a, b)
        // Swapped arguments make true sort before false.
        return if (previousCompare != 0) previousCompare else compareValues(b.isInstalled, a.isInstalled)
    }
}
