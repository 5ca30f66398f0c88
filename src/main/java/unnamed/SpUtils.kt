/*
 * Reads and writes ints, longs and booleans in the private preferences file named app. Writes use
 * apply, so reads see them at once while the disk write happens later.
 */
package unnamed

import android.content.Context
import com.garrilix.common.app.AppContext

/** The app's preferences; a key never written reads 0, 0L or false. */
object SpUtils {
    /**
     * A getter, so each access looks the preferences up by name instead of holding one instance.
     */
    private val sp get() = AppContext.instance.getSharedPreferences("app", Context.MODE_PRIVATE)

    fun getInt(key: String) = sp.getInt(key, 0)

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun getLong(key: String) = sp.getLong(key, 0L)

    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun getBoolean(key: String) = sp.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
}
