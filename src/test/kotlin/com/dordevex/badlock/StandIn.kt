/*
 * Test rule whose before sets up everything a load needs: a server on a free port, the base URL
 * property that getModules reads, the data file and the installed packages. after stops the
 * server.
 */
package com.dordevex.badlock

import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.URI
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the APKMirror stand-in with every page at 1.0 but LockStar's at 2.0; installs LockStar 1.5 and ClockFace 1.0. */
class StandIn : ExternalResource() {
    private val data = File.createTempFile("apkmirror", ".txt")
    lateinit var server: HttpServer

    /**
     * Rewrites the data file with one line per catalog module, giving the page path and then the
     * version. Entries override a module's value by name, and that value may carry a trailing
     * nofeed.
     */
    fun serve(vararg entries: Pair<String, String>) = data.writeText(GoodLockModules.getModules().joinToString("\n") {
        "${URI(it.apkMirrorMainPage).path} ${entries.toMap()[it.name] ?: "1.0"}"
    })

    override fun before() {
        // Port 0 lets the system pick a free port; the property must be set before anything calls
        // getModules.
        server = ApkMirror.start(0, data.toPath())
        System.setProperty("apkmirror.url", "http://127.0.0.1:${server.address.port}")
        serve("LockStar" to "2.0")
        for ((packageName, version) in listOf("com.samsung.systemui.lockstar" to "1.5", "com.samsung.android.app.clockface" to "1.0")) {
            shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().also {
                it.packageName = packageName
                it.versionName = version
                // Two activities with only Main exported, which the tests expect to become
                // mainActivity.
                it.activities = arrayOf("Settings", "Main").map { name -> ActivityInfo().also { a -> a.name = "$packageName.$name"; a.exported = name == "Main" } }.toTypedArray()
            })
        }
    }

    override fun after() = server.stop(0)
}
