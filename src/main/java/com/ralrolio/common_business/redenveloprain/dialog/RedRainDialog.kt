/*
 * Base popup for the red-rain dialogs. Subclasses supply the layout and wire their buttons to
 * close with a code, and close dismisses the popup and then hands that code to the callback.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView

/** A red-envelope-rain popup: a button's listener closes it and calls back with the button's code. */
@SuppressLint("ViewConstructor")
abstract class RedRainDialog(
    activity: Activity,
    private val callback: (type: Int /*1 继续 0 放弃*/) -> Unit
) : CenterPopupView(activity) {

    /**
     * Dismiss comes first, so a callback that shows the next popup runs after this one has been
     * asked to close.
     */
    fun close(type: Int) {
        dismiss()
        callback(type)
    }
}
