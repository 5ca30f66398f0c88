/*
 * Reads battery values without keeping a receiver. registerReceiver with a null receiver only
 * returns the last battery broadcast, or null when there is none; a null context falls back to
 * AppContext.instance.
 */
package com.garrilix.common.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.garrilix.common.app.AppContext

/** Battery readings from the sticky battery broadcast; 0 when there is none. */
object BatteryUtils {
    private fun batteryIntent(context: Context?): Intent? =
        (context ?: AppContext.instance).registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /** The level in percent. */
    @JvmStatic
    fun getBatteryLevel(context: Context?): Int {
        val intent = batteryIntent(context) ?: return 0
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // Scales to percent with integer division: level 45 of scale 50 gives 90, and level 1 of 3
        // gives 33. A missing scale counts as 100.
        return if (scale > 0) intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale else 0
    }

    /** The temperature in tenths of a degree Celsius. */
    @JvmStatic
    fun getBatteryTemperature(context: Context): Int =
        batteryIntent(context)?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0
}
