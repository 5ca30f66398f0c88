package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AroundClosure

class RedFallResultContinueDialog1ClickInvoker(state: Array<out Any>) : AroundClosure(state) {
    override fun run(args: Array<out Any>): Any? {
        // run ignores args; state must hold the listener, a nullable View and a nullable JoinPoint, in
        // order.
        val constructorArgs = state
        val listener = constructorArgs[0] as `RedFallResultContinueDialog$1`
        val v = constructorArgs[1] as View?
        val joinPoint = constructorArgs[2] as JoinPoint?
        `RedFallResultContinueDialog$1`.onClick(listener, v, joinPoint)
        return null
    }
}
