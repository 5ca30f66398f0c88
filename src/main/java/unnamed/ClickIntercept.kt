package unnamed

import android.os.SystemClock
import android.view.View

/** Marks a click listener whose taps go through the click interception. */
@Target(AnnotationTarget.EXPRESSION, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ClickIntercept

/** Taps closer together than intervalMillis run the action once. */
fun View.debounceClick(intervalMillis: Long, action: () -> Unit) {
    var lastTap: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastTap == null || now - lastTap!! >= intervalMillis) {
            lastTap = now
            action()
        }
    }
}
