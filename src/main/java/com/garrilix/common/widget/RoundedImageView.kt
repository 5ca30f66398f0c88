/*
 * Rounds an image view's corners by clipping it to its outline, without redrawing the picture.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/** An image view with rounded corners. */
class RoundedImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    init {
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is 12 dp in pixels, for example 24 px at density 2. The outline uses
                // the size the view has at the moment it is asked.
                outline.setRoundRect(0, 0, view.width, view.height, 12 * resources.displayMetrics.density)
            }
        }
    }
}
