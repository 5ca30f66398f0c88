/*
 * Builds ExoPlayer instances whose progressive sources fetch over HTTP through one shared disk
 * cache, so a video that was played or preloaded once can be read from disk. The cache sits in the
 * companion and is built lazily on first use.
 */
package com.garrilix.cvideo.view

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/** An ExoPlayer that loads its video through the app's one media cache. */
class VideoPlayer private constructor(builder: SimpleExoPlayer.Builder) : SimpleExoPlayer(builder) {

    /**
     * This only sets the item; the player still needs prepare before it loads anything.
     */
    fun setDataSource(url: String) = setMediaItem(MediaItem.fromUri(url))

    fun recycle() = release()

    companion object factory {
        // 100 shl 20 is 100 × 1,048,576 bytes, about 100 MB, and past that the least recently used
        // entries go. SimpleCache allows one instance per folder, so all players share this one.
        private val cache by lazy { SimpleCache(File(globalContext.cacheDir, "video"), LeastRecentlyUsedCacheEvictor(100L shl 20)) }

        fun create(context: Context) = VideoPlayer(
            SimpleExoPlayer.Builder(context).setMediaSourceFactory(
                ProgressiveMediaSource.Factory(CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory()))
            )
        )

        fun clearCache() = cache.keys.forEach(cache::removeResource)
    }
}
