/*
 * Takes the tool box's two tools, battery check and cooling, through their timed screens. Before
 * each test a sticky battery broadcast sets level 85 of 100 and a temperature, so the screens have
 * values to read. The main looper's clock is then advanced in fixed steps to drive their timers.
 * Each tool opens in a BaseReplaceFragmentActivity started from the tool box, and open checks that
 * before building it.
 */
package com.garrilix.sksc

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.sksc.ui.ToolBoxActivity
import com.hjq.bar.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolScreensTest {

    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun battery() {
        // EXTRA_TEMPERATURE is given in tenths of a degree, so 350 means 35.0 ℃.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 85)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 350)
        )
    }

    /** Taps the view and opens the screen it started. */
    private fun open(from: Activity, view: View): Activity {
        view.performClick()
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(BaseReplaceFragmentActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun batteryCheckCountsToHundredThenShowsResult() {
        val toolBox = Robolectric.buildActivity(ToolBoxActivity::class.java).setup().get()
        val check = open(toolBox, toolBox.findViewById(R.id.tvBatteryCheck))
        looper.idleFor(Duration.ofMillis(100))
        assertEquals("0%", check.text(R.id.progressText))
        var shown = 0
        // Each 200 ms step may show a higher or equal value, but never a lower one and never more
        // than 100.
        while (check.text(R.id.progressText) != "100%") {
            looper.idleFor(Duration.ofMillis(200))
            val now = check.text(R.id.progressText).removeSuffix("%").toInt()
            assertTrue(now in shown..100)
            shown = now
        }
        // The screen stays open at 100% and finishes 200 ms later, having started the result
        // screen.
        assertTrue(!check.isFinishing)
        looper.idleFor(Duration.ofMillis(200))
        assertTrue(check.isFinishing)
        val result = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(check).nextStartedActivity)
            .setup().get()
        // The title bar's left view closes the result screen.
        result.findViewById<TitleBar>(R.id.titleBar).leftView.performClick()
        assertTrue(result.isFinishing)
    }

    @Test
    fun tempCoolingScansThenCools() {
        val toolBox = Robolectric.buildActivity(ToolBoxActivity::class.java).setup().get()
        val cooling = open(toolBox, toolBox.findViewById(R.id.tvTempCooling))
        // The cool-down button stays hidden while the scan runs, and 2.1 s of looper time ends the
        // scan.
        assertEquals(View.GONE, cooling.findViewById<View>(R.id.speedUpTv).visibility)
        looper.idleFor(Duration.ofMillis(2100))
        // 35.0 ℃ from the battery, 4 to 8 more at random, and 2.5 for the first drop.
        assertEquals("当前电池温度", cooling.text(R.id.tv_content))
        assertEquals("℃", cooling.text(R.id.present_content))
        assertTrue(cooling.text(R.id.present).toDouble() in 41.5..45.5)
        cooling.findViewById<View>(R.id.speedUpTv).performClick()
        assertEquals("正在为手机降温", cooling.text(R.id.tv_content))
        assertEquals(View.VISIBLE, cooling.findViewById<View>(R.id.ll_anmation_progress).visibility)
        // The cooling animation takes 2.5 s of looper time, after which the result shows the 2.5 ℃
        // drop.
        looper.idleFor(Duration.ofMillis(2500))
        assertEquals("成功降温2.5℃", cooling.text(R.id.tv_result_num))
        assertEquals(View.VISIBLE, cooling.findViewById<View>(R.id.ll_result).visibility)
        cooling.findViewById<View>(R.id.backIcon).performClick()
        assertTrue(cooling.isFinishing)
    }
}
