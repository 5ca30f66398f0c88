/*
 * Reads the token from the private "user" preferences each time it is asked for. Any stored value
 * counts as logged in.
 */
package com.garrilix.common.utils

import android.content.Context
import com.garrilix.common.app.AppContext

/** The stored login. */
object UserUtils {
    val token: String?
        get() = AppContext.instance.getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", null)

    fun isLoggedIn(): Boolean = token != null
}
