/*
 * A red-rain popup on the result-ad-withdraw layout. Confirm closes it and reports 1, and cancel
 * closes it and reports 0. Both buttons use InterceptedClick subclasses, so taps within 500 ms of
 * the last passing tap are dropped. Each listener's companion supplies onClickAlt, which goes
 * through proceed with the matching plain invoker, and onClick, which closes the dialog.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.app.Activity
import android.view.View
import com.ralrolio.common_business.R
import org.aspectj.lang.JoinPoint
import unnamed.InterceptedClick
import unnamed.proceed

class RedFallResultAdWithdrawDialog(activity: Activity, callback: (Int) -> Unit) : RedRainDialog(activity, callback) {
    override fun getImplLayoutId() = R.layout.dialog_red_fall_result_ad_withdraw

    override fun onCreate() {
        super.onCreate()
        // The listener objects hold this dialog, and close dismisses it before the callback runs.
        findViewById<View>(R.id.tvConfirm).setOnClickListener(`RedFallResultAdWithdrawDialog$1`(this))
        findViewById<View>(R.id.tvCancel).setOnClickListener(`RedFallResultAdWithdrawDialog$2`(this))
    }
}

/**
 * Confirm tap path: the debounce, then the closure from the Alt invoker, then proceed in
 * onClickAlt with the plain invoker, and finally close(1) in onClick.
 */
class `RedFallResultAdWithdrawDialog$1`(val dialog: RedFallResultAdWithdrawDialog) : InterceptedClick(::RedFallResultAdWithdrawDialog1ClickAltInvoker) {
    companion object {
        @JvmStatic
        fun onClickAlt(listener: `RedFallResultAdWithdrawDialog$1`, v: View?, joinPoint: JoinPoint?) = proceed(listener, v, joinPoint, ::RedFallResultAdWithdrawDialog1ClickInvoker)

        @JvmStatic
        fun onClick(listener: `RedFallResultAdWithdrawDialog$1`, v: View?, joinPoint: JoinPoint?) = listener.dialog.close(1)
    }
}

/**
 * Cancel tap path: the same chain as confirm, ending in close(0).
 */
class `RedFallResultAdWithdrawDialog$2`(val dialog: RedFallResultAdWithdrawDialog) : InterceptedClick(::RedFallResultAdWithdrawDialog2ClickAltInvoker) {
    companion object {
        @JvmStatic
        fun onClickAlt(listener: `RedFallResultAdWithdrawDialog$2`, v: View?, joinPoint: JoinPoint?) = proceed(listener, v, joinPoint, ::RedFallResultAdWithdrawDialog2ClickInvoker)

        @JvmStatic
        fun onClick(listener: `RedFallResultAdWithdrawDialog$2`, v: View?, joinPoint: JoinPoint?) = listener.dialog.close(0)
    }
}
