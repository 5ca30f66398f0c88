/*
 * Reads screen sizes in pixels from the context's display metrics and asks StatusBarUtil for the
 * status bar height.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.content.Context
import unnamed.StatusBarUtil

object ScreenUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getStatusBarHeight(activity: Activity): Int = StatusBarUtil.getStatusBarHeight(activity)

    fun getNavBarHeight(activity: Activity): Int {
        // The lookup gives 0 when the platform has no such dimension, and the height is then 0.
        val id = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
