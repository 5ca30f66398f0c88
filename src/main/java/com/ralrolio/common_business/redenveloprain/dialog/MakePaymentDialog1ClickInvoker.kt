package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AroundClosure

class MakePaymentDialog1ClickInvoker(`object`: Array<out Any>) : AroundClosure(`object`) {
    override fun run(args: Array<out Any>): Any? {
        // run ignores args; state must hold the dialog, a nullable View and a nullable JoinPoint, in
        // order.
        val constructorArgs = state
        val dialog = constructorArgs[0] as `MakePaymentDialog$1`
        val v = constructorArgs[1] as View?
        val joinPoint = constructorArgs[2] as JoinPoint?
        `MakePaymentDialog$1`.onClick(dialog, v, joinPoint)
        return null
    }
}
