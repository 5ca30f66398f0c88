/*
 * Looks up the one activity the package declares for the launcher, builds it, and compares every
 * text on its first screen with three expected labels. The backend starts once before the tests,
 * so requests made at startup have a server. texts walks the view tree depth-first and collects
 * each TextView's text in child order; other leaf views add nothing.
 */
package com.garrilix.sksc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.garrilix.common.app.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starts the app the way its launcher does and prints what the first screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = BackendServer.start()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun launcherShowsTheToolBox() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppContext)
        // single() fails the test if the package declares no launcher activity or more than one.
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).single().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>).setup().get()
        val shown = texts(activity.window.decorView)
        println("Launcher screen ($launcher): $shown")
        assertEquals(listOf("工具箱", "电池检测", "手机降温"), shown)
    }
}
