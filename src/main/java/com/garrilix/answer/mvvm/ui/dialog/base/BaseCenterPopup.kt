/*
 * Subclasses get showBottomAd, a direct pass-through to BottomAd.show with no checks of its own.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context
import android.widget.FrameLayout
import com.garrilix.ad.BottomAd
import com.garrilix.common.bean.qcjb.BottomADParam
import com.lxj.xpopup.core.CenterPopupView

/** The app's centred popup; it can show a bottom ad in a container of its layout. */
abstract class BaseCenterPopup(context: Context) : CenterPopupView(context) {
    fun showBottomAd(container: FrameLayout, param: BottomADParam) = BottomAd.show(container, param)
}

/**
 * Both names denote the same class, so subclasses may extend either one.
 */
typealias BaseCenterPopupView = BaseCenterPopup
