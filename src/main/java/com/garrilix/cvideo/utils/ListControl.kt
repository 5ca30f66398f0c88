/*
 * The contract between a list's video players and the fragment that pages them. In
 * ToolVideoListFragment, a playing offset of 0 makes the shown item load and 1 lets the next one
 * preload.
 */
package com.garrilix.cvideo.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** What a list's video players ask of the list that holds them. */
interface ListControl {
    fun currentPage(): Int

    /** The page whose player last started playing. */
    fun currentPageLiveData(): MutableLiveData<Int>

    /** The offset from the current page of the item that should load now. */
    fun playingLiveData(): LiveData<Int>

    /** Whether the item at the position keeps a player. */
    fun isPositionValid(position: Int): Boolean

    /**
     * In the pager, this is true while it settles after a fling or a jump.
     */
    fun isFastScroll(): Boolean

    fun onReadyToPlay()

    fun onPageResumed(position: Int)

    fun reportPlaying()

    /** How long the current item plays before it is reported as playing. */
    fun bufferDelay(): Long
}
