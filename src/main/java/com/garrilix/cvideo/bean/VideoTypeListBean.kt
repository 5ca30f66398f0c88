/*
 * Mirrors the backend's nested video list reply. Only the item type is Serializable, which lets
 * lists of items travel in Bundles.
 */
package com.garrilix.cvideo.bean

import java.io.Serializable

/** The backend's video list; [Result.Data.Data_2] is one video as the lists show and play it. */
class VideoTypeListBean {
    class Result(val data: Data) {
        class Data(val data: List<Data_2>) {
            class Data_2(val cover: String, val url: String) : Serializable
        }
    }
}
