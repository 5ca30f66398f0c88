/*
 * Drives one list item's video. It creates a VideoPlayer while ListControl reports the item's
 * position as valid, and releases it otherwise. The exoPlayer setter connects each new player to
 * the item's texture view, URL, volume and listeners. Lifecycle resume posts a delayed play
 * message to a main-thread handler, and that message only acts while the item is the current page.
 * Player callbacks feed back into ListControl to signal readiness and report playing, and player
 * errors rebuild the player a bounded number of times.
 */
package com.garrilix.cvideo.view

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.garrilix.cvideo.utils.ListControl
import unnamed.Logger

/**
 * 列表视频播放器
 */
class ListVideoPlayer(
    private val mLifecycleOwner: LifecycleOwner,
    private val listControl: ListControl,
    private val config: PlayerConfig,
) : LifecycleEventObserver, Player.Listener, Handler.Callback {

    private val tag = ListVideoPlayer::class.java.simpleName

    /**
     * Counts rebuilds made by retryPlayback; once it passes maxRetryCount, no further player is
     * created after an error.
     */
    private var retryCount = 0
    private val maxRetryCount = 5
    /**
     * Set by resumePlayback and cleared on the first onIsPlayingChanged(true) or on pause, so
     * playing is reported at most once per resume.
     */
    private var waitingForPlay = false
    private val MSG_PLAY = 10011
    private val MSG_REPORT_PLAYING = 10022
    /**
     * Runs on the main looper with this object as callback, so handleMessage and its LiveData
     * writes happen on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper(), this)
    /**
     * Reacts to playingLiveData values relative to the current page: with position 5 and current
     * page 3 the offset is 2, so only a value of 2 triggers this item. It then makes sure a player
     * exists and, while selected, either reports readiness or starts preparing.
     */
    private val positionObserver = Observer<Int> {
        val offset = config.position-listControl.currentPage()
        if (it != null && offset==it) {
            if (exoPlayer == null) {
                exoPlayer =VideoPlayer.factory.create(
                    globalContext)
            }
            if (isSelected()) {
                if (isReady()) {
                    listControl.onReadyToPlay()
                } else {
                    prepareIfIdle()
                }
            }
        }
    }

    /**
     * Assigning a different player detaches and recycles the old one before attaching the new one;
     * assigning the same instance does nothing, and null only releases.
     */
    private var exoPlayer: VideoPlayer? = null
        set(value) {
            if (field == value) {
                return
            }
            val oldValue = field
            if (oldValue != null) {
                detachPlayer(oldValue)
            }
            if (value != null) {
                attachPlayer(value)
            }
            field = value
        }

    init {
        // A newly added lifecycle observer receives the events up to the current state, so an
        // already resumed owner triggers resumePlayback at once; a destroyed owner is not
        // observed.
        if (mLifecycleOwner.lifecycle.currentState !=
            Lifecycle.State.DESTROYED
        ) {
            mLifecycleOwner.lifecycle.addObserver(this)
        }
        // Each page change re-checks selection: selected items get a player and watch
        // playingLiveData, others drop their player and stop watching.
        listControl.currentPageLiveData().observe(
            mLifecycleOwner
        ) {
            if (isSelected()) {
                if (exoPlayer == null) {
                    exoPlayer =VideoPlayer.factory.create(
                        globalContext)
                }
                listControl.playingLiveData().observe(
                    mLifecycleOwner,
                    positionObserver
                )
            } else {
                exoPlayer =null
                listControl.playingLiveData().removeObserver(
                    positionObserver
                )
            }
        }
    }

    /**
     * This is ListControl's decision and is separate from isCurrent; a selected item that is not
     * current still gets a player and is prepared, which the buffering log calls preloading.
     */
    fun isSelected(): Boolean {
        return listControl.isPositionValid(config.position)
    }

    fun isReady(): Boolean {
        return exoPlayer != null && Player.STATE_READY == exoPlayer!!.playbackState
    }

    fun isCurrent(): Boolean {
        return listControl.currentPage() == config.position
    }

    /**
     * Calls prepare only when the player is neither ready nor buffering, so repeated calls do not
     * restart a load in progress; with no player it does nothing.
     */
    private fun prepareIfIdle() {
        if (!isReady() && !isBuffering()) {
            exoPlayer?.prepare()
        }
    }

    /**
     * Applies this item's settings to a fresh player: this object and every stored listener are
     * registered, output goes to the item's texture view, the clip loops, volume follows
     * config.volumeOn and the URL becomes the source.
     */
    private fun attachPlayer(player: VideoPlayer) {
        player.addListener(this)
        for (listener in config.listeners) {
            player.addListener(listener)
        }
        player.setVideoTextureView(config.textureView)
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.volume = if (config.volumeOn) 1f else 0f
        player.setDataSource(config.url)
    }

    /**
     * Undoes attachPlayer's listener registration, then recycles the player, so this object must
     * not use it again.
     */
    private fun detachPlayer(player: VideoPlayer?) {
        player?.removeListener(this)
        for (listener in config.listeners) {
            if (player != null) {
                player.removeListener(listener)
            }
        }
        player?.recycle()
    }

    fun isBuffering(): Boolean {
        return exoPlayer != null && Player.STATE_BUFFERING == exoPlayer!!.playbackState
    }

    /**
     * Posts one MSG_PLAY: immediately when ready, after 500 ms during fast scrolling, otherwise
     * after 300 ms. A message already pending is kept rather than replaced, so its original delay
     * stands.
     */
    fun resumePlayback() {
        waitingForPlay = true
        listControl.onPageResumed(config.position)
        val delayMs = when {
            isReady() -> 0L
            listControl.isFastScroll() -> 500L
            else -> 300L
        }
        if (!handler.hasMessages(MSG_PLAY)) {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_PLAY).apply {
                isAsynchronous = true
            }, delayMs)
        }
    }

    /**
     * Also kept in config, so players created later get it in attachPlayer.
     */
    fun addPlayerListener(listener: Player.Listener) {
        if (exoPlayer != null) {
            exoPlayer!!.addListener(listener)
        }
        config.listeners.add(listener)
    }

    fun releasePlayer() {
        exoPlayer = null
    }

    /**
     * Stored in config so the next attached player starts with the same volume.
     */
    fun setVolumeEnabled(volumeOn: Boolean) {
        exoPlayer?.volume = if (volumeOn) 1f else 0f
        config.volumeOn = volumeOn
    }

    private fun pausePlayer() {
        exoPlayer?.pause()
    }

    private fun logState(message: String) {
        Logger.info(
            tag,
            "${listControl.currentPage()}/${config.position} ${config.url} $exoPlayer $message"
        )
    }

    /**
     * autoPlay is fixed to true in PlayerConfig, so this creates a player if needed, prepares it
     * when idle and calls play.
     */
    private fun startPlayback() {
        if (config.autoPlay) {
            if (exoPlayer == null) {
                exoPlayer = VideoPlayer.factory.create(
                    globalContext
                )
            }
            prepareIfIdle()
            exoPlayer?.play()
        }
    }

    /**
     * Messages arriving after destruction are left unhandled. A play message only acts if this
     * item is still the current page, so a message left over from a scrolled-away item is dropped.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (mLifecycleOwner.lifecycle.currentState ==
            Lifecycle.State.DESTROYED
        ) {
            return false
        }
        when {
            msg.what == MSG_PLAY -> {
                if (isCurrent()) {
                    startPlayback()
                    // Writes this position to the current page LiveData only when it differs,
                    // avoiding a redundant emission to every page observer.
                    if (listControl.currentPageLiveData().value
                            ?.equals(config.position) != true
                    ) {
                        listControl.currentPageLiveData().value = config.position
                    }
                }
            }
            msg.what == MSG_REPORT_PLAYING -> {
                if (isCurrent()) {
                    listControl.reportPlaying()
                }
            }
        }
        return true
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // Only the first start after resumePlayback is reported, after listControl.bufferDelay();
        // if a play message is still pending, the flag is cleared without scheduling a report.
        if (isPlaying && waitingForPlay) {
            waitingForPlay = false
            if (!handler.hasMessages(MSG_PLAY)) {
                handler.sendMessageDelayed(handler.obtainMessage(MSG_REPORT_PLAYING).apply {
                    isAsynchronous = true
                }, listControl.bufferDelay())
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> logState("初始化")
            Player.STATE_BUFFERING -> {
                if (isCurrent()) {
                    logState("正在加载数据")
                } else {
                    logState("正在预加载数据")
                }
            }
            Player.STATE_READY -> {
                logState("加载完成准备播放")
                // Mirrors the check in positionObserver, covering players that become ready after
                // that observer ran.
                if (isSelected()) {
                    listControl.onReadyToPlay()
                }
            }
            Player.STATE_ENDED -> {
                logState("结束")
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        // The rebuild runs before logging, so the log shows the replacement player or null.
        retryPlayback()
        Logger.error(
            tag,
            "$this ${config.position} ${config.url} $exoPlayer onPlayerError ${error.message}"
        )
    }

    /**
     * Drops the failed player first; nothing is rebuilt if the position is no longer valid or
     * after five retries. The second retry also clears the factory cache, and only the current
     * item resumes playing.
     */
    private fun retryPlayback() {
        exoPlayer = null
        if (!listControl.isPositionValid(config.position)) {
            return
        }
        if (++retryCount > maxRetryCount) {
            return
        }
        if (retryCount == 2) {
            VideoPlayer.factory.clearCache()
        }
        exoPlayer = VideoPlayer.factory.create(
            globalContext
        )
        if (isCurrent()) {
            prepareIfIdle()
            startPlayback()
        }
    }

    /**
     * Cancels pending play and report messages so a paused item neither starts nor reports later.
     */
    fun pausePlayback() {
        waitingForPlay = false
        if (handler.hasMessages(MSG_PLAY)) {
            handler.removeMessages(MSG_PLAY)
        }
        if (handler.hasMessages(MSG_REPORT_PLAYING)) {
            handler.removeMessages(MSG_REPORT_PLAYING)
        }
        pausePlayer()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                resumePlayback()
            }
            Lifecycle.Event.ON_PAUSE -> {
                pausePlayback()
            }
            Lifecycle.Event.ON_DESTROY -> {
                releasePlayer()
            }
            else -> Unit
        }
    }

    /**
     * Per-item settings that outlive individual players: position identifies the item to
     * ListControl, while volumeOn and listeners are reapplied to each newly attached player.
     */
    class PlayerConfig(
        val position: Int,
        val textureView: TextureView?,
        val url: String,
    ) {
        var volumeOn = true
        val autoPlay = true
        val listeners = arrayListOf<Player.Listener>()
    }

}
