/*
 * A red-rain popup on the result-ad layout with two buttons: confirm reports 1 and cancel reports
 * 0 to the callback given at construction. Each button's listener extends InterceptedClick, which
 * debounces taps and runs the closure built from its Alt invoker. The companion's onClickAlt
 * forwards to proceed with the plain invoker, and the companion's onClick calls close on the
 * dialog the listener holds.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.app.Activity
import android.view.View
import com.ralrolio.common_business.R
import org.aspectj.lang.JoinPoint
import unnamed.InterceptedClick
import unnamed.proceed

class RedFallResultAdDialog(activity: Activity, callback: (Int) -> Unit) : RedRainDialog(activity, callback) {
    override fun getImplLayoutId() = R.layout.dialog_red_fall_result_ad

    override fun onCreate() {
        super.onCreate()
        // Each listener keeps a reference to this dialog so that its static onClick can reach
        // close.
        findViewById<View>(R.id.tvConfirm).setOnClickListener(`RedFallResultAdDialog$2`(this))
        findViewById<View>(R.id.tvCancel).setOnClickListener(`RedFallResultAdDialog$3`(this))
    }
}

/**
 * Listener for tvConfirm: onClick closes the dialog with code 1.
 */
class `RedFallResultAdDialog$2`(val dialog: RedFallResultAdDialog) : InterceptedClick(::RedFallResultAdDialog2ClickAltInvoker) {
    companion object {
        @JvmStatic
        fun onClickAlt(listener: `RedFallResultAdDialog$2`, v: View?, joinPoint: JoinPoint?) = proceed(listener, v, joinPoint, ::RedFallResultAdDialog2ClickInvoker)

        @JvmStatic
        fun onClick(listener: `RedFallResultAdDialog$2`, v: View?, joinPoint: JoinPoint?) = listener.dialog.close(1)
    }
}

/**
 * Listener for tvCancel: onClick closes the dialog with code 0.
 */
class `RedFallResultAdDialog$3`(val dialog: RedFallResultAdDialog) : InterceptedClick(::RedFallResultAdDialog3ClickAltInvoker) {
    companion object {
        @JvmStatic
        fun onClickAlt(listener: `RedFallResultAdDialog$3`, v: View?, joinPoint: JoinPoint?) = proceed(listener, v, joinPoint, ::RedFallResultAdDialog3ClickInvoker)

        @JvmStatic
        fun onClick(listener: `RedFallResultAdDialog$3`, v: View?, joinPoint: JoinPoint?) = listener.dialog.close(0)
    }
}
