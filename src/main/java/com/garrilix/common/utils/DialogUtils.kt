/*
 * Hands out a new XPopup.Builder bound to the given activity on every call.
 */
package com.garrilix.common.utils

import android.app.Activity
import com.lxj.xpopup.XPopup

object DialogUtils {
    fun createBuilder(activity: Activity) = XPopup.Builder(activity)
}
