package com.dordevex.badlock

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModulesTest {
    @get:Rule val standIn = StandIn()

    private fun load(): Map<String, InstalledModule> {
        val context = RuntimeEnvironment.getApplication()
        return runBlocking { loadAllModules(context.packageManager, context) }.associateBy { it.name }
    }

    private fun Map<String, InstalledModule>.status(name: String) =
        getValue(name).run { listOf(localVersion, latestVersion, mainActivity, isInstalled, isUpdateAvailable) }

    @Test fun loadsStatusOfEveryModule() {
        val modules = load()
        // Every catalog module appears once and in catalog order; a duplicate name would collapse
        // in the map and fail this check.
        assertEquals(GoodLockModules.getModules().map { it.name }, modules.keys.toList())
        assertTrue(modules.values.all { it.iconResId != null })
        assertEquals(listOf("1.5", "2.0", "com.samsung.systemui.lockstar.Main", true, true), modules.status("LockStar"))
        assertEquals(listOf("1.0", "1.0", "com.samsung.android.app.clockface.Main", true, false), modules.status("ClockFace"))
        // QuickStar is not installed, so it has no local version or activity and shows no update
        // even though its latest version is known.
        assertEquals(listOf(null, "1.0", null, false, false), modules.status("QuickStar"))
    }

    @Test fun fallsBackToThePageWhenTheFeedIsMissing() {
        standIn.serve("LockStar" to "3.1 nofeed")
        assertEquals("3.1", load().getValue("LockStar").latestVersion)
    }

    @Test fun updateRule() {
        // Worked cases: 1.9 to 1.10 compares 9 with 10, which gives true. 2.0 to 2.0.0 pads the
        // missing part with 0, which gives false. 2.1 to 2.0.9 stops at 0 minus 1, which gives
        // false.
        val cases = listOf("1.9" to "1.10", "2.0" to "2.0.0", "2.1" to "2.0.9", "2.0" to "2.0.1", null to "1.0", "1.0" to null)
        assertEquals(listOf(true, false, false, true, false, false), cases.map { isUpdateAvailable("m", it.first, it.second) })
    }

    @Test fun orderRule() {
        val module = InstalledModule("B", "b", null, null, null, false, "c", "p", false, null)
        val modules = listOf(module, module.copy(name = "A"), module.copy(name = "C", isInstalled = true),
            module.copy(name = "D", isUpdateAvailable = true))
        val sorted = modules.sortedWith(ThenByName(ThenByInstalledDescending(UpdateAvailableDescending())))
        // Updatable D beats installed C, which beats the unflagged A and B, which are ordered by
        // name.
        assertEquals(listOf("D", "C", "A", "B"), sorted.map { it.name })
    }
}
