/*
 * Breaks ties left by a previous comparator by ordering modules by name in ascending natural
 * order.
 */
package com.dordevex.badlock

class ThenByName(private val previous: Comparator<InstalledModule>) : Comparator<InstalledModule> {
    override fun compare(a: InstalledModule, b: InstalledModule): Int {
        val previousCompare = previous.compare(a, b)
        return if (previousCompare != 0) previousCompare else compareValues(a.name, b.name)
    }
}
