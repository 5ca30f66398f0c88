/*
 * A time counts as today when its yyyyMMdd string in the default time zone matches the current
 * one.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    private fun day(time: Long) = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(time))

    fun isToday(time: Long) = day(time) == day(System.currentTimeMillis())
}
