/*
 * Puts modules with an available update first by swapping the compared arguments.
 */
package com.dordevex.badlock

class UpdateAvailableDescending : Comparator<InstalledModule> {
    override fun compare(a: InstalledModule, b: InstalledModule) = compareValues(b.isUpdateAvailable, a.isUpdateAvailable)
}
