/*
 * Builds the fixed module catalog, grouped by category, into ModuleInfo entries with full package
 * names and page URLs. getModules reads the base URL on each call, so setting the property
 * beforehand redirects every page. mapOf keeps insertion order, so results list all Make up
 * modules, then all Life up ones, 28 in all.
 */
package com.dordevex.badlock

object GoodLockModules {
    // Each category's modules: name to package name, less "com.samsung."
    private val catalog = mapOf(
        "Make up" to listOf(
            "Good Lock" to "android.goodlock",
            "LockStar" to "systemui.lockstar",
            "ClockFace" to "android.app.clockface",
            "QuickStar" to "android.qstuner",
            "Home Up" to "android.app.homestar",
            "NavStar" to "systemui.navillera",
            "NotiStar" to "android.app.notistar",
            "Theme Park" to "android.themedesigner",
            "Pentastic" to "android.pentastic",
            "Wonderland" to "android.wonderland.wallpaper.app",
            "Keys Cafe" to "android.keyscafe",
            "Edge Lighting+" to "android.edgelightingplus"
        ),
        "Life up" to listOf(
            "MultiStar" to "android.multistar",
            "Nice Shot" to "android.app.captureplugin",
            "Nice Catch" to "android.nicecatch",
            "One Hand Operation+" to "android.sidegesturepad",
            "SoundAssistant" to "android.soundassistant",
            "Routines+" to "android.app.routineplus",
            "Edge Touch" to "android.app.edgetouch",
            "Camera Assistant" to "android.app.cameraassistant",
            "RegiStar" to "android.app.galaxyregistry",
            "Display Assistant" to "android.displayassistant",
            "App Booster" to "android.appbooster",
            "Battery Guardian" to "android.batteryguardian",
            "Thermal Guardian" to "android.thermalguardian",
            "Memory Guardian" to "android.memoryguardian",
            "File Guardian" to "android.fileguardian",
            "Media File Guardian" to "android.mediaguardian"
        )
    )

    /** Pages lie under the base URL that the system property apkmirror.url overrides. */
    fun getModules(): List<ModuleInfo> {
        // This is read on every call rather than cached, which lets StandIn point the pages at its
        // local server before anything loads.
        val base = System.getProperty("apkmirror.url", "https://www.apkmirror.com")
        return catalog.flatMap { (category, modules) ->
            modules.map { (name, samsungPackage) ->
                val slug = name.lowercase().replace("+", "").replace(' ', '-')
                // Slug example: "Edge Lighting+" lowercases to "edge lighting+", drops the plus
                // and is hyphenated to "edge-lighting". The URL ends in a slash so that "feed/"
                // can be appended directly.
                ModuleInfo(name, "com.samsung.$samsungPackage", category, "$base/apk/samsung-electronics-co-ltd/$slug/")
            }
        }
    }
}
