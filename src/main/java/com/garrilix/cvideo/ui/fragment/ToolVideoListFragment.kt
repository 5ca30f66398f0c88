/*
 * Builds a full-screen vertical pager from the item list and start position in its arguments, and
 * acts as the ListControl for every page's player. The pages are child fragments of this one, so
 * each Page reaches its controller through parentFragment. The value in playing is 0 while the
 * shown page should load and 1 once the next page may preload; currentPage is only handed out and
 * is never written here.
 */
package com.garrilix.cvideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.cvideo.bean.VideoTypeListBean.Result.Data.Data_2
import com.garrilix.cvideo.utils.ListControl
import com.garrilix.cvideo.view.ListVideoPlayer
import unnamed.Tracker

/**
 * The videos as a vertical pager opened on one of them. Each page has a [ListVideoPlayer]; the page
 * shown plays and the next one loads ahead, the others drop their players.
 */
class ToolVideoListFragment : Fragment(), ListControl {
    private lateinit var pager: ViewPager2
    private val currentPage = MutableLiveData<Int>()
    private val playing = MutableLiveData<Int>()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This cast is unchecked; newInstance stores the list as an ArrayList of items.
        val list = requireArguments().getSerializable(LIST) as List<Data_2>
        pager = ViewPager2(requireContext()).apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            // One page kept alive on each side means the next page's player already exists when
            // playing turns 1.
            offscreenPageLimit = 1
            // Passing this fragment makes every page a child of it, which is what lets Page cast
            // parentFragment to ListControl.
            adapter = object : FragmentStateAdapter(this@ToolVideoListFragment) {
                override fun getItemCount() = list.size

                override fun createFragment(position: Int) =
                    Page().apply { arguments = Bundle().apply { putInt(POSITION, position); putString(URL, list[position].url) } }
            }
            // This is called after the adapter is set so the position exists; false jumps straight
            // there without a scroll animation.
            setCurrentItem(requireArguments().getInt(POSITION), false)
        }
        return pager
    }

    override fun currentPage() = pager.currentItem

    override fun currentPageLiveData() = currentPage

    override fun playingLiveData(): LiveData<Int> = playing

    /**
     * Only the shown page and the one after it keep a player: with page 4 shown, 4 and 5 pass,
     * while 3 (-1) and 6 (2) do not.
     */
    override fun isPositionValid(position: Int) = position - currentPage() in 0..1

    /**
     * SETTLING means the pager is still moving toward a page after a fling or a jump.
     */
    override fun isFastScroll() = pager.scrollState == ViewPager2.SCROLL_STATE_SETTLING

    /** Once a page is ready, the next one may load. */
    override fun onReadyToPlay() {
        // LiveData notifies its observers even when the value is equal, so the check stops them
        // hearing 1 twice.
        if (playing.value != 1) playing.value = 1
    }

    /** The page shown loads first. */
    override fun onPageResumed(position: Int) {
        // This always resets to 0, so the page now shown loads before any preload starts.
        playing.value = 0
    }

    override fun reportPlaying() = Tracker.getInstance().track(requireContext(), "video_play")

    override fun bufferDelay() = 1000L

    /** One video: its picture on a TextureView, played by a [ListVideoPlayer]. */
    class Page : Fragment() {
        lateinit var player: ListVideoPlayer

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = TextureView(requireContext())

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // The position, the surface and the address come from createFragment's arguments; a
            // page without "url" throws here.
            val config = ListVideoPlayer.PlayerConfig(requireArguments().getInt(POSITION), view as TextureView, requireArguments().getString(URL)!!)
            // The player gets the view's lifecycle owner, which ends when this TextureView is
            // destroyed.
            player = ListVideoPlayer(viewLifecycleOwner, parentFragment as ListControl, config)
        }
    }

    companion object {
        private const val LIST = "list"
        private const val POSITION = "position"
        private const val URL = "url"

        /**
         * The list is copied into an ArrayList so it can be stored as a Serializable.
         */
        fun newInstance(title: String, type: Int, position: Int, list: MutableList<Data_2>) =
            ToolVideoListFragment().apply { arguments = Bundle().apply { putSerializable(LIST, ArrayList(list)); putInt(POSITION, position) } }
    }
}
