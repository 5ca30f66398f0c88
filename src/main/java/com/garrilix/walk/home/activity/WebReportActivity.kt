/*
 * Builds the report address by appending the wallpaper id as an "id" query parameter to the given
 * address. It then hands the result to WebViewActivity under the extra "Url"; a missing "url"
 * extra starts from an empty address.
 */
package com.garrilix.walk.home.activity

import android.net.Uri
import android.os.Bundle
import com.garrilix.common.webview.WebViewActivity

/** The report page at extra "url", for the wallpaper in extra "id". */
class WebReportActivity : WebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val url = Uri.parse(intent.getStringExtra("url") ?: "").buildUpon()
            .appendQueryParameter("id", intent.getStringExtra("id")).toString()
        // Written into the intent before super.onCreate, so the extra is already present when the
        // base class starts.
        intent.putExtra("Url", url)
        super.onCreate(savedInstanceState)
    }
}
