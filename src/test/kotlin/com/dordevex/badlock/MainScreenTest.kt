package com.dordevex.badlock

import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToLog
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Order 0 makes StandIn the outer rule, so the server, base URL and installed packages exist
     * before the activity launches and loads.
     */
    @get:Rule(order = 0) val standIn = StandIn()
    @get:Rule(order = 1) val composeRule = createAndroidComposeRule<MainActivity>()

    @Before fun waitForModules() = waitFor("LockStar")

    /**
     * Polls for up to 20,000 ms; substring matching lets partial text such as a version line end
     * the wait.
     */
    private fun waitFor(text: String) = composeRule.waitUntil(20_000) {
        composeRule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun resume() {
        // Stepping down to STARTED and back up fires a fresh ON_RESUME, which makes MainScreen
        // reload.
        composeRule.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
    }

    private fun startedBy(node: SemanticsNodeInteraction): Intent {
        node.performClick()
        return shadowOf(composeRule.activity).nextStartedActivity
    }

    private fun pageOf(name: String) = GoodLockModules.getModules().first { it.name == name }.apkMirrorMainPage

    @Test fun startsAndListsModules() {
        composeRule.onRoot().printToLog("Badlock")
        composeRule.onNodeWithText("Installed: 1.5").assertExists()
        composeRule.onNodeWithText("Latest: 2.0").assertExists()
        composeRule.onAllNodesWithText("Not installed").onFirst().assertExists()
    }

    // loadAllModules throws, rather than make data up.
    @Test fun showsErrorWhenTheSiteIsDown() {
        // With the server gone the reload fails, and the error text replaces the list.
        standIn.server.stop(0)
        resume()
        waitFor("Could not load the modules")
    }

    @Test fun tabsShowTheirLists() {
        composeRule.onNodeWithText("Life up").performClick()
        waitFor("App Booster")
        composeRule.onNodeWithText("Updatable Modules").performClick()
        // Only LockStar is updatable, at 1.5 against 2.0, while ClockFace is 1.0 on both sides;
        // one web page button means one card on screen.
        composeRule.onNodeWithText("LockStar").assertExists()
        composeRule.onAllNodesWithContentDescription("Web page").assertCountEquals(1)
    }

    @Test fun cardStartsModuleOrOpensItsPage() {
        val module = startedBy(composeRule.onNodeWithText("LockStar"))
        // StandIn gives LockStar Settings and Main activities with only Main exported; the card
        // must start Main in a new task.
        assertEquals(ComponentName("com.samsung.systemui.lockstar", "com.samsung.systemui.lockstar.Main"), module.component)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, module.flags)
        // Edge Lighting+ is not installed, so the card falls back to opening its page.
        val page = startedBy(composeRule.onNodeWithText("Edge Lighting+"))
        assertEquals(listOf(Intent.ACTION_VIEW, pageOf("Edge Lighting+")), listOf(page.action, page.dataString))
    }

    @Test fun buttonsOpenPageAndAppInfo() {
        // LockStar is the only updatable module on the first tab, so it sorts first and owns the
        // first buttons.
        val page = startedBy(composeRule.onAllNodesWithContentDescription("Web page").onFirst())
        assertEquals(listOf(Intent.ACTION_VIEW, pageOf("LockStar")), listOf(page.action, page.dataString))
        val appInfo = startedBy(composeRule.onAllNodesWithContentDescription("App info").onFirst())
        assertEquals(listOf(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:com.samsung.systemui.lockstar"),
            listOf(appInfo.action, appInfo.dataString))
    }

    @Test fun reloadsOnResume() {
        standIn.serve("LockStar" to "2.1")
        resume()
        waitFor("Latest: 2.1")
    }
}
