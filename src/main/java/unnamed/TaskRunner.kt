/*
 * Posts tasks to a main-looper Handler after a delay; they run on the main thread when due and
 * cannot be cancelled through this object.
 */
package unnamed

import android.os.Handler
import android.os.Looper

interface DelayedTask {
    fun run()
}

/** Runs tasks later on the main thread, where they may touch views. */
object TaskRunner {
    private val handler = Handler(Looper.getMainLooper())

    fun runDelayed(task: DelayedTask, delayMillis: Long) {
        handler.postDelayed({ task.run() }, delayMillis)
    }
}
