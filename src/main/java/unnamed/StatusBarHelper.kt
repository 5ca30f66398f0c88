/*
 * Forwards to StatusBarUtil and adds the light-status-bar flag. The or keeps the flags already
 * set, such as the layout flags added by immersive.
 */
package unnamed

import android.app.Activity
import android.view.View

/** StatusBarUtil under the game's name, with dark status-bar icons for a light page. */
object StatusBarHelper {
    fun setTranslucent(activity: Activity) = StatusBarUtil.immersive(activity)

    @Suppress("DEPRECATION")
    fun setLightStatusBar(activity: Activity) = activity.window.decorView.run {
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    fun getStatusBarHeight(activity: Activity) = StatusBarUtil.getStatusBarHeight(activity)
}
