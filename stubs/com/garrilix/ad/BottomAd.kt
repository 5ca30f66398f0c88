package com.garrilix.ad

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.common.bean.qcjb.BottomADParam

/** Stand-in for the bottom ad (ads are not rebuilt): an open slot fills its container with a plain label. */
object BottomAd {
    fun show(container: FrameLayout, param: BottomADParam) {
        if (!param.isOpen) return
        container.removeAllViews()
        container.addView(TextView(container.context).apply {
            text = "广告 · ${param.desc}"
            gravity = Gravity.CENTER
        })
    }
}
