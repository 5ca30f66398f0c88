package org.aspectj.lang

/** Stand-in name: the code's `u199e` is aspectjrt's JoinPoint. */
typealias u199e = JoinPoint
