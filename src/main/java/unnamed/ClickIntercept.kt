/*
 * Click debouncing plus routing of listener calls through AspectJ around-closures. Debounce
 * remembers the time of the last tap that passed. debounceClick wraps a plain action with its own
 * Debounce. InterceptedClick builds a method-execution join point for onClick and hands the
 * listener, view and join point to proceed, which builds the closure from them and runs it.
 */
package unnamed

import android.os.SystemClock
import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import java.lang.reflect.Modifier

typealias AroundClosure = org.aspectj.runtime.internal.AroundClosure

/** Marks a click listener whose taps go through the click interception. */
@Target(AnnotationTarget.EXPRESSION, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ClickIntercept

/** Taps closer together than intervalMillis pass once. */
class Debounce(private val intervalMillis: Long) {
    /**
     * Null until the first tap, so the first tap always passes.
     */
    private var lastTap: Long? = null

    fun pass(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A clock that reads earlier than the last tap (it was reset) lets the tap through.
        if (lastTap != null && now - lastTap!! in 0 until intervalMillis) return false
        // Only passing taps move the window: with a 500 ms interval, taps at 0, 300, 600 and 900
        // ms pass at 0 and 600 only.
        lastTap = now
        return true
    }
}

/** Taps closer together than intervalMillis run the action once. */
fun View.debounceClick(intervalMillis: Long, action: () -> Unit) {
    val debounce = Debounce(intervalMillis)
    // Each call creates its own Debounce, so taps on different views never block one another.
    setOnClickListener { if (debounce.pass()) action() }
}

/**
 * The click interception: a tap that passes the debounce runs the closure made of
 * [listener, view, join point of onClick].
 */
abstract class InterceptedClick(private val closure: (Array<out Any>) -> AroundClosure) : View.OnClickListener {
    /**
     * One 500 ms window per listener instance, shared by every view that uses the same listener.
     */
    private val debounce = Debounce(500L)

    override fun onClick(v: View) {
        if (!debounce.pass()) return
        // The join point is rebuilt on every passing tap and describes a public void onClick(View
        // v) of the concrete listener class.
        val factory = Factory(null, javaClass)
        val part = factory.makeMethodSJP(JoinPoint.METHOD_EXECUTION, Modifier.PUBLIC, "onClick", javaClass,
            arrayOf(View::class.java), arrayOf("v"), emptyArray(), Void.TYPE, 0)
        // The listener serves as both this and the target of the join point, and the tapped view
        // is its single argument.
        proceed(this, v, Factory.makeJP(part, this, this, v), closure)
    }
}

/** Runs the closure made of [listener, view, join point]. */
@Suppress("UNCHECKED_CAST")
fun proceed(listener: Any, view: View?, joinPoint: JoinPoint?, closure: (Array<out Any>) -> AroundClosure) {
    // The closure factory receives the listener, the view and the join point in that order, and
    // run is given no further arguments.
    closure(arrayOf(listener, view, joinPoint) as Array<out Any>).run(emptyArray())
}
