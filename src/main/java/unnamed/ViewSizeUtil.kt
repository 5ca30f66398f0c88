/*
 * Sets a view's layout height and reassigns the params so the view requests a new layout; the view
 * must already have layout params.
 */
package unnamed

import android.view.View

object ViewSizeUtil {
    fun setHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }
}

object ViewSizeHelper {
    fun setHeight(view: View, height: Int) = ViewSizeUtil.setHeight(view, height)
}
