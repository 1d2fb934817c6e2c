package com.dordevex.badlock

/** True when both are known and latestVersion is higher, part by part as numbers (missing parts are 0). */
fun isUpdateAvailable(moduleName: String, localVersion: String?, latestVersion: String?): Boolean {
    if (localVersion == null || latestVersion == null) return false
    // Non-numeric parts count as 0. "1.9" against "1.10" compares 9 with 10, so it is an update.
    val local = localVersion.split('.').map { it.toIntOrNull() ?: 0 }
    val latest = latestVersion.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(local.size, latest.size)) {
        val difference = latest.getOrElse(i) { 0 } - local.getOrElse(i) { 0 }
        if (difference != 0) return difference > 0
    }
    // Equal in every part, as with "2.0" and "2.0.0", means no update.
    return false
}
