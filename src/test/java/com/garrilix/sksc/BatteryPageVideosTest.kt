/*
 * Opens the battery page and the video pager it leads to, then checks the battery figures, the
 * video grid and which pager pages play. Each screen is opened the way the app opens it: a
 * fragment is launched from a plain screen, and the started intent is then built into a
 * BaseReplaceFragmentActivity. Playback is seen through a listener on a page's player and awaited
 * with idleUntil, because the backend and the players work on their own threads. A page counts as
 * having a player while its TextureView has a surface listener.
 */
package com.garrilix.sksc

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.garrilix.cvideo.bean.VideoTypeListBean.Result.Data.Data_2
import com.garrilix.cvideo.ui.fragment.ToolVideoListFragment
import com.garrilix.cvideo.view.globalContext
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.sksc.ui.fragment.WallpaperFragment
import com.garrilix.test.idleUntil
import com.garrilix.test.screen
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/** The battery page and its videos, played page by page in the video pager. */
@RunWith(RobolectricTestRunner::class)
class BatteryPageVideosTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = BackendServer.start()

        /**
         * Served by the backend that starts before the tests.
         */
        const val VIDEO = "http://localhost:8866/files/video.mp4"
    }


    /** Opens the screen the last step started. */
    private fun opened(from: Activity): ActivityController<BaseReplaceFragmentActivity> =
        Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(from).nextStartedActivity).setup()

    /**
     * The tag is built from the position, so this finds a page only once the pager has made it;
     * until then it returns null.
     */
    private fun FragmentActivity.page(position: Int) =
        supportFragmentManager.fragments[0].childFragmentManager.findFragmentByTag("f$position") as ToolVideoListFragment.Page?

    /** Whether a page plays, watched from the time the pager has made it. */
    private fun watch(pager: FragmentActivity, position: Int): () -> Boolean {
        // The listener can be added only once the page exists, so this waits for its view first;
        // changes before that go unseen.
        idleUntil(100) { pager.page(position)?.view != null }
        var playing = false
        pager.page(position)!!.player.addPlayerListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playing = isPlaying
            }
        })
        // The returned check reads whatever the listener last set, so callers can poll it with
        // idleUntil.
        return { playing }
    }

    /** A page has a player while its picture is tied to one. */
    private fun FragmentActivity.hasPlayer(position: Int) = (page(position)!!.view as TextureView).surfaceTextureListener != null

    private fun openPager(vararg urls: String): ActivityController<BaseReplaceFragmentActivity> {
        val from = screen()
        BaseReplaceFragmentActivity.launch(ToolVideoListFragment.newInstance("", 0, 0, urls.map { Data_2("", it) }.toMutableList()), from)
        return opened(from)
    }

    @Test
    fun batteryPageShowsLevelEstimateAndSixVideos() {
        // The page reads this sticky broadcast as the current battery level, 85 of 100.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 85).putExtra(BatteryManager.EXTRA_SCALE, 100)
        )
        val from = screen()
        BaseReplaceFragmentActivity.launch(WallpaperFragment(), from)
        val page = opened(from).get()
        assertEquals("当前电量为：85%", page.findViewById<TextView>(R.id.tvCurrentBattery).text.toString())
        // For 85% the estimate is 9 h 55 min, which is 595 minutes, 7 per percentage point.
        assertEquals("预计可使用：09小时 55分", page.findViewById<TextView>(R.id.tvRemainBattery).text.toString())
        val grid = page.findViewById<RecyclerView>(R.id.rv_video)
        // Waits until all six cells are bound and each has loaded its picture, not merely until
        // they are laid out.
        idleUntil(100) { grid.childCount == 6 && (0 until 6).all { grid.getChildAt(it).findViewById<ImageView>(R.id.iv_detail).drawable != null } }
        assertEquals(6, grid.adapter!!.itemCount)

        // Tapping the third cell opens the pager at position 2, and that page must then start
        // playing.
        grid.getChildAt(2).performClick()
        val pager = opened(page).get()
        val playing = watch(pager, 2)
        assertEquals(2, (pager.supportFragmentManager.fragments[0].view as ViewPager2).currentItem)
        idleUntil(100, playing)

        page.findViewById<View>(R.id.tv_more).performClick()
        val more = opened(page).get()
        // The more link opens a list of eight entries, more than the six the page shows.
        assertEquals(8, (more.supportFragmentManager.fragments[0].view as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun shownPagePlaysWithTheScreenAndTheLeftPageDropsItsPlayer() {
        val controller = openPager(VIDEO, VIDEO, VIDEO)
        val pager = controller.get()
        val first = watch(pager, 0)
        idleUntil(100, first)
        // While page 0 plays, the next page is already given a player.
        idleUntil(100) { pager.hasPlayer(1) }

        val second = watch(pager, 1)
        (pager.supportFragmentManager.fragments[0].view as ViewPager2).currentItem = 1
        idleUntil(100, second)
        // Moving to page 1 stops page 0 and takes away its player, and page 2 gets one ahead of
        // time.
        assertFalse(first())
        assertFalse(pager.hasPlayer(0))
        idleUntil(100) { pager.hasPlayer(2) }

        // Pausing the activity stops playback, and resuming starts it again.
        controller.pause()
        assertFalse(second())
        controller.resume()
        idleUntil(100, second)
    }

    @Test
    fun failingVideoIsRetriedClearsTheCacheThenGivesUp() {
        val controller = openPager(VIDEO, "http://localhost:8866/files/missing.mp4")
        val pager = controller.get()
        idleUntil(100, watch(pager, 0))
        // Both checks read fresh state on each call: the player's error log lines, and whether any
        // .exo file exists under the video cache folder.
        val errors = { ShadowLog.getLogsForTag("ListVideoPlayer").filter { "onPlayerError" in it.msg } }
        val cached = { File(globalContext.cacheDir, "video").walk().any { it.name.endsWith(".exo") } }
        // The next page loads ahead and fails once while the first still plays.
        idleUntil(100) { errors().size == 1 }
        assertTrue(cached())

        (pager.supportFragmentManager.fragments[0].view as ViewPager2).currentItem = 1
        // When the shown page fails, the video cache is wiped.
        idleUntil(100) { errors().size == 2 }
        assertFalse(cached())
        // Retries stop at six failures in all. After that, 20 seconds of looper time bring no
        // further errors, and the page is left without a player.
        idleUntil(100) { errors().size == 6 }
        assertTrue(errors().last().msg.contains(" null onPlayerError"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals(6, errors().size)
        assertFalse(pager.hasPlayer(1))
    }
}
