/*
 * Each request runs on a cached thread pool, POSTs form-encoded params, and unwraps a JSON reply
 * of code, msg and data. Anything thrown along the way becomes a failed Result, and the callback
 * always runs on the main looper.
 */
package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import com.garrilix.common.R
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.UserUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * The app's client for its backend, whose address is the setting api_base_url. Requests carry the
 * stored login, run off the main thread and answer on it.
 */
object ApiClient {
    /**
     * Read on first use, so AppContext.onCreate must already have run. The value must end with a
     * slash, because api/ is appended to it directly.
     */
    private val baseUrl by lazy { AppContext.instance.getString(R.string.api_base_url) }
    private val executor = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val gson = Gson()

    /**
     * TypeToken keeps T's full generic type, so even a generic T keeps its type arguments for
     * Gson.
     */
    inline fun <reified T> post(path: String, params: Map<String, Any?> = emptyMap(), noinline callback: (Result<T>) -> Unit) =
        request(path, object : TypeToken<T>() {}.type, params, callback)

    fun <T> request(path: String, type: Type, params: Map<String, Any?>, callback: (Result<T>) -> Unit) {
        executor.execute {
            val result = runCatching<T> {
                val connection = URL(baseUrl + "api/" + path).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                UserUtils.token?.let { connection.setRequestProperty("token", it) }
                connection.outputStream.use { out ->
                    out.write(params.entries.joinToString("&") {
                        // Values are URL-encoded and keys are not. A null value is sent empty:
                        // type "2" and a null id become "type=2&id=".
                        it.key + "=" + URLEncoder.encode(it.value?.toString() ?: "", "UTF-8")
                    }.toByteArray())
                }
                val answer = JsonParser.parseString(connection.inputStream.reader().use { it.readText() }).asJsonObject
                // A nonzero code fails the request with msg as its message. A missing code or msg
                // also fails it, through the exception that read throws.
                if (answer["code"].asInt != 0) throw IOException(answer["msg"].asString)
                gson.fromJson(answer["data"], type)
            }
            mainHandler.post { callback(result) }
        }
    }
}
