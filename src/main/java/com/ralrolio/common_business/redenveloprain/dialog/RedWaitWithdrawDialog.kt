/*
 * Shows a dialog from the layout dialog_red_wait_withdraw whose confirm button, tvConfirm, closes
 * it with the value 1. The listener extends InterceptedClick with one invoker; static onClickAlt
 * passes the click to proceed with a second invoker, and static onClick closes the dialog.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.app.Activity
import android.view.View
import com.ralrolio.common_business.R
import org.aspectj.lang.JoinPoint
import unnamed.InterceptedClick
import unnamed.proceed

class RedWaitWithdrawDialog(activity: Activity, callback: (Int) -> Unit) : RedRainDialog(activity, callback) {
    override fun getImplLayoutId() = R.layout.dialog_red_wait_withdraw

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tvConfirm).setOnClickListener(`RedWaitWithdrawDialog$2`(this))
    }
}

/**
 * The dialog is kept here since the static methods receive only the listener.
 */
class `RedWaitWithdrawDialog$2`(val dialog: RedWaitWithdrawDialog) : InterceptedClick(::RedWaitWithdrawDialog2ClickAltInvoker) {
    companion object {
        @JvmStatic
        fun onClickAlt(listener: `RedWaitWithdrawDialog$2`, v: View?, joinPoint: JoinPoint?) = proceed(listener, v, joinPoint, ::RedWaitWithdrawDialog2ClickInvoker)

        @JvmStatic
        fun onClick(listener: `RedWaitWithdrawDialog$2`, v: View?, joinPoint: JoinPoint?) = listener.dialog.close(1)
    }
}
