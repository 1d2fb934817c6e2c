package com.dordevex.badlock

/**
 * packageName is the full name, with "com.samsung." already added.
 */
data class ModuleInfo(
    val name: String,
    val packageName: String,
    val category: String,
    val apkMirrorMainPage: String
)
