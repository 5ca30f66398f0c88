/*
 * Fetches the bytes at a URL on a new thread, inserts them into MediaStore as an image named after
 * the URL's last path segment, and reports the outcome to the listener on the UI thread. setUrl
 * must come before download. The url is copied when download starts, so a later setUrl does not
 * affect a download already running.
 */
package unnamed

import android.app.Activity
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore.Images.Media
import java.io.IOException
import java.net.URL
import java.net.URLConnection
import kotlin.concurrent.thread

/** Hears how a download ended, on the main thread. */
interface DownloadListener {
    fun onSuccess()
    fun onError()
}

/** Downloads an image and saves it into the device's pictures. */
class ImageDownloader(private val activity: Activity) {
    private var url = ""

    fun setUrl(url: String) {
        this.url = url
    }

    fun download(listener: DownloadListener) {
        val url = url
        thread {
            // The whole body is read into memory before saving. Any exception, whether from a
            // malformed URL, the network or the store, is logged and ends in onError.
            val saved = try {
                save(url, URL(url).openStream().use { it.readBytes() })
                true
            } catch (e: Exception) {
                Logger.e("ImageDownloader", "$url: $e")
                false
            }
            activity.runOnUiThread { if (saved) listener.onSuccess() else listener.onError() }
        }
    }

    private fun save(url: String, bytes: ByteArray) {
        // A URL ending in /a/cat.png gives the name cat.png, and a URL with no slash keeps the
        // whole string.
        val name = url.substringAfterLast('/')
        val values = ContentValues().apply {
            put(Media.DISPLAY_NAME, name)
            put(Media.MIME_TYPE, URLConnection.guessContentTypeFromName(name) ?: "image/*")
            // RELATIVE_PATH exists only from Android Q, so earlier versions store the image
            // without a folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = activity.contentResolver
        // A failed insert becomes an exception, so the thread reports onError.
        val uri = resolver.insert(Media.EXTERNAL_CONTENT_URI, values) ?: throw IOException("not saved")
        resolver.openOutputStream(uri)!!.use { it.write(bytes) }
    }
}
