/*
 * Converts dp to pixels by the screen density, rounding to the nearest pixel: 10 dp at density
 * 2.75 gives 27.5 + 0.5, which truncates to 28 px. DpUtils and SizeUtils do the same for whole dp.
 */
package unnamed

import com.garrilix.common.app.AppContext

/** dp to px by the screen's density. */
object DisplayUtils {
    fun dpToPx(dp: Float): Int = (dp * AppContext.instance.resources.displayMetrics.density + 0.5f).toInt()
}

object DpUtils {
    fun dp2px(dp: Int): Int = DisplayUtils.dpToPx(dp.toFloat())
}

object SizeUtils {
    fun dp2px(dp: Int): Int = DisplayUtils.dpToPx(dp.toFloat())
}
