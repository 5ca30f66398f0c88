package com.garrilix.common.utils

import android.os.SystemClock

object ClickUtils {
    private const val INTERVAL = 500L
    private var lastClick = -INTERVAL

    /** False for a tap within INTERVAL ms of the last one let through. */
    fun isNotFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick in 0 until INTERVAL) return false
        lastClick = now
        return true
    }
}
