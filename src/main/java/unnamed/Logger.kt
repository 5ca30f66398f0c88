/*
 * Thin wrappers over android.util.Log: error is the same as e, and info logs at the info level.
 */
package unnamed

import android.util.Log

/** The app's log, under the level names its modules use. */
object Logger {
    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) = e(tag, message)

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }
}
