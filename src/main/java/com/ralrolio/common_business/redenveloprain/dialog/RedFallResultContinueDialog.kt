/*
 * A red-rain popup on the result-continue layout with a single confirm button, which closes it and
 * reports 1. No button reports 0, so a callback that handles 0 only reaches that branch if
 * close(0) is called from elsewhere.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.app.Activity
import android.view.View
import com.ralrolio.common_business.R
import org.aspectj.lang.JoinPoint
import unnamed.InterceptedClick
import unnamed.proceed

class RedFallResultContinueDialog(activity: Activity, callback: (Int) -> Unit) : RedRainDialog(activity, callback) {
    override fun getImplLayoutId() = R.layout.dialog_red_fall_result_continue

    override fun onCreate() {
        super.onCreate()
        // The listener is an InterceptedClick subclass, so repeated taps inside its 500 ms window
        // do nothing.
        findViewById<View>(R.id.tvConfirm).setOnClickListener(`RedFallResultContinueDialog$1`(this))
    }
}

/**
 * Confirm listener: onClickAlt forwards through proceed with the plain invoker, and onClick calls
 * close(1).
 */
class `RedFallResultContinueDialog$1`(val dialog: RedFallResultContinueDialog) : InterceptedClick(::RedFallResultContinueDialog1ClickAltInvoker) {
    companion object {
        @JvmStatic
        fun onClickAlt(listener: `RedFallResultContinueDialog$1`, v: View?, joinPoint: JoinPoint?) = proceed(listener, v, joinPoint, ::RedFallResultContinueDialog1ClickInvoker)

        @JvmStatic
        fun onClick(listener: `RedFallResultContinueDialog$1`, v: View?, joinPoint: JoinPoint?) = listener.dialog.close(1)
    }
}
