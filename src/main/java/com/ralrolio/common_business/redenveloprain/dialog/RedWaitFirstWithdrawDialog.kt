/*
 * Shows a dialog from the layout dialog_red_wait_first_withdraw whose confirm button, tvConfirm,
 * closes it with the value 1. The button's listener extends InterceptedClick with one invoker; its
 * static onClickAlt passes the click to proceed with a second invoker, and its static onClick does
 * the closing.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.app.Activity
import android.view.View
import com.ralrolio.common_business.R
import org.aspectj.lang.JoinPoint
import unnamed.InterceptedClick
import unnamed.proceed

class RedWaitFirstWithdrawDialog(activity: Activity, callback: (Int) -> Unit) : RedRainDialog(activity, callback) {
    override fun getImplLayoutId() = R.layout.dialog_red_wait_first_withdraw

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tvConfirm).setOnClickListener(`RedWaitFirstWithdrawDialog$2`(this))
    }
}

/**
 * Keeps the dialog because the static methods below get only the listener and reach the dialog
 * through it.
 */
class `RedWaitFirstWithdrawDialog$2`(val dialog: RedWaitFirstWithdrawDialog) : InterceptedClick(::RedWaitFirstWithdrawDialog2ClickAltInvoker) {
    companion object {
        @JvmStatic
        fun onClickAlt(listener: `RedWaitFirstWithdrawDialog$2`, v: View?, joinPoint: JoinPoint?) = proceed(listener, v, joinPoint, ::RedWaitFirstWithdrawDialog2ClickInvoker)

        @JvmStatic
        fun onClick(listener: `RedWaitFirstWithdrawDialog$2`, v: View?, joinPoint: JoinPoint?) = listener.dialog.close(1)
    }
}
