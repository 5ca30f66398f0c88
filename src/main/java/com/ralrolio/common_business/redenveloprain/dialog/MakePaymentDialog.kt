/*
 * A red-rain popup on the make-payment layout. Confirm closes it with code 1 and cancel closes it
 * with code 0. Each button gets its own InterceptedClick subclass, so a tap first passes that
 * listener's debounce. It is then routed through proceed with the invoker reference given to the
 * InterceptedClick constructor, and the companion's onClick ends in RedRainDialog.close.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.app.Activity
import android.view.View
import com.ralrolio.common_business.R
import org.aspectj.lang.JoinPoint
import unnamed.InterceptedClick
import unnamed.proceed

class MakePaymentDialog(activity: Activity, callback: (Int) -> Unit) : RedRainDialog(activity, callback) {
    override fun getImplLayoutId() = R.layout.dialog_make_payment

    override fun onCreate() {
        super.onCreate()
        // The listeners are set after super.onCreate so that they are attached to the views of
        // this dialog's layout.
        findViewById<View>(R.id.tvConfirm).setOnClickListener(`MakePaymentDialog$1`(this))
        findViewById<View>(R.id.tvCancel).setOnClickListener(`MakePaymentDialog$2`(this))
    }
}

/**
 * Confirm listener: onClickAlt forwards the listener, view and join point to proceed with
 * MakePaymentDialog1ClickInvoker, and onClick closes the dialog with 1.
 */
class `MakePaymentDialog$1`(val dialog: MakePaymentDialog) : InterceptedClick(::MakePaymentDialog1ClickAltInvoker) {
    companion object {
        @JvmStatic
        fun onClickAlt(listener: `MakePaymentDialog$1`, v: View?, joinPoint: JoinPoint?) = proceed(listener, v, joinPoint, ::MakePaymentDialog1ClickInvoker)

        @JvmStatic
        fun onClick(listener: `MakePaymentDialog$1`, v: View?, joinPoint: JoinPoint?) = listener.dialog.close(1)
    }
}

/**
 * Cancel listener: it has the same chain as the confirm listener, but onClick closes the dialog
 * with 0.
 */
class `MakePaymentDialog$2`(val dialog: MakePaymentDialog) : InterceptedClick(::MakePaymentDialog2ClickAltInvoker) {
    companion object {
        @JvmStatic
        fun onClickAlt(listener: `MakePaymentDialog$2`, v: View?, joinPoint: JoinPoint?) = proceed(listener, v, joinPoint, ::MakePaymentDialog2ClickInvoker)

        @JvmStatic
        fun onClick(listener: `MakePaymentDialog$2`, v: View?, joinPoint: JoinPoint?) = listener.dialog.close(0)
    }
}
