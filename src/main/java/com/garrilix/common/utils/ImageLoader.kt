/*
 * Downloads a picture on a new thread, decodes it, and puts it into the view back on the main
 * thread. The view's tag records which address the view is waiting for.
 */
package com.garrilix.common.utils

import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL
import kotlin.concurrent.thread

/** Loads pictures from their address off the main thread. */
object ImageLoader {
    /** Once per address; a view reused for another address meanwhile keeps that one. */
    @JvmStatic
    fun load(view: ImageView, url: String) {
        if (view.tag == url) return
        view.tag = url
        view.setImageDrawable(null)
        thread {
            // Any failure to open or decode the picture gives null, so the view stays blank.
            val bitmap = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
            view.post { if (view.tag == url) view.setImageBitmap(bitmap) }
        }
    }
}
