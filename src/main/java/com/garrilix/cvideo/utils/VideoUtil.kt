/*
 * Posts to the backend's "video_list" endpoint through ApiClient and hands the callback the inner
 * list of videos from the reply.
 */
package com.garrilix.cvideo.utils

import com.garrilix.common.network.ApiClient
import com.garrilix.cvideo.bean.VideoTypeListBean

object VideoUtil {
    /** Answers on the main thread with the backend's videos; a failed fetch does not answer. */
    fun fetchVideoList(callback: (List<VideoTypeListBean.Result.Data.Data_2>) -> Unit) =
        ApiClient.post<VideoTypeListBean.Result>("video_list") { result -> result.getOrNull()?.let { callback(it.data.data) } }
}
