/*
 * One Debounce serves every caller, so taps on different views share one window.
 */
package com.garrilix.common.utils

import unnamed.Debounce

object ClickUtils {
    private val debounce = Debounce(500L)

    /** False for a tap within 500 ms of the last one let through. */
    fun isNotFastClick(): Boolean = debounce.pass()
}
