/*
 * MyList implements Serializable, so one entry can be put in an Intent or a Bundle as a
 * Serializable extra.
 */
package com.garrilix.common.bean

import java.io.Serializable

/** The wallpaper list. */
class WallpaperListModel {
    class Result {
        /** One wallpaper: its id and image address, whether it was downloaded and shown full screen. */
        class MyList(
            val id: String,
            val img: String,
            var isDownload: Boolean = false,
            var isShowAllScreen: Boolean = false
        ) : Serializable
    }
}
