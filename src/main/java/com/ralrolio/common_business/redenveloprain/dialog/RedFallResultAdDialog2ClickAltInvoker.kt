package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AroundClosure

class RedFallResultAdDialog2ClickAltInvoker(state: Array<out Any>) : AroundClosure(state) {
    override fun run(args: Array<out Any>): Any? {
        // run ignores args; state must hold the listener, a nullable View and a nullable JoinPoint, in
        // order.
        val constructorArgs = state
        val listener = constructorArgs[0] as `RedFallResultAdDialog$2`
        val v = constructorArgs[1] as View?
        val joinPoint = constructorArgs[2] as JoinPoint?
        `RedFallResultAdDialog$2`.onClickAlt(listener, v, joinPoint)
        return null
    }
}
