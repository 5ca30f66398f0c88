/*
 * Makes the status bar transparent with the page laid out beneath it. It reads the bar's height
 * from the framework's status_bar_height dimen, which gives 0 when the dimen is absent.
 * ActivityUtils.setup is the same call as immersive.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** Status bar set-up: the page is laid out under a transparent status bar. */
object StatusBarUtil {
    @Suppress("DEPRECATION")
    fun immersive(activity: Activity) {
        activity.window.apply {
            // The translucent flag is cleared because it would overlay its own scrim and override
            // statusBarColor.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                    // LAYOUT_FULLSCREEN draws content under the bar, so pages must pad their top
                    // by getStatusBarHeight themselves.
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    fun getStatusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}

object ActivityUtils {
    fun setup(activity: Activity) = StatusBarUtil.immersive(activity)
}
