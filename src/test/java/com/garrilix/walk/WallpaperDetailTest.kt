/*
 * Robolectric test that drives the wallpaper detail screen against the local BackendServer, which
 * is started once for the whole class. open() builds three wallpapers served under files/, has a
 * host activity launch the detail fragment at position 1, and builds the activity from the intent
 * that the host recorded. Extension helpers reach the pages RecyclerView and the views inside a
 * page, fake a vertical drag, and answer the storage permission request. The single test runs its
 * steps in order, because its last check reopens the screen and expects the earlier download to be
 * remembered.
 */
package com.garrilix.walk

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Images.Media
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garrilix.common.bean.WallpaperListModel.Result.MyList
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.test.idleUntil
import com.garrilix.test.screen
import com.garrilix.walk.home.activity.WebReportActivity
import com.garrilix.walk.home.fragment.WallpaperDetailFragment
import com.hjq.bar.TitleBar
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WallpaperDetailTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = BackendServer.start()

        /**
         * Prefix of the permission request's extras: with NAMES it holds the permissions asked
         * for, and with RESULTS the grant codes sent back.
         */
        const val PERMISSIONS = "android.content.pm.extra.REQUEST_PERMISSIONS_"
    }

    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Must end with a slash, because the URLs below append files/... directly to reach the
     * server's /files/ route.
     */
    private val base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url)
    /**
     * A getter, so every read, including the one inside idleUntil's condition, sees the newest
     * toast.
     */
    private val toast get() = ShadowToast.getTextOfLatestToast()

    private fun open(): Activity {
        // Ids "1" to "3" go with wallpaper1.png to wallpaper3.png, so page 1 is id "2" with
        // wallpaper2.png, and the download and report checks rely on that.
        val list = (1..3).map { MyList("$it", "${base}files/wallpaper$it.png") }
        val host = screen()
        BaseReplaceFragmentActivity.launch(WallpaperDetailFragment.newInstance(1, "${base}files/report.html", ArrayList(list)), host)
        // Robolectric only records the intent that launch hands to the host, so the activity is
        // built from that intent; the 100 ms idle lets posted layout work run.
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            .also { looper.idleFor(Duration.ofMillis(100)) }
    }

    private val Activity.pages get() = findViewById<ViewGroup>(R.id.wallpaperContainer).getChildAt(0) as RecyclerView
    /**
     * Gives -1 when no page is fully visible.
     */
    private val Activity.current get() = (pages.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    /**
     * A holder exists only for pages that are laid out or cached; for any other page the !!
     * throws.
     */
    private fun <T : View> Activity.view(page: Int, id: Int) = pages.findViewHolderForAdapterPosition(page)!!.itemView.findViewById<T>(id)
    private fun Activity.tap(page: Int, id: Int) = view<View>(page, id).performClick().also { looper.idleFor(Duration.ofMillis(100)) }
    private fun Activity.downloadText(page: Int) = view<TextView>(page, R.id.tvDownload).text.toString()
    private fun Activity.controlsShown(page: Int) = listOf(R.id.llDownload, R.id.ivReport).map { view<View>(page, it).isShown }

    /**
     * Drags from 80% to 20% of the height when up is true, and the reverse otherwise. With a
     * height of 1000 the events fall at 800, 650, 500, 350 and 200, 10 ms apart, and one second of
     * idling then lets the pager settle. Dragging up moves to the next page.
     */
    private fun Activity.swipe(up: Boolean) {
        val from = pages.height * (if (up) 0.8f else 0.2f)
        val to = pages.height - from
        for (i in 0..4) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 4) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            pages.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, action, 100f, from + (to - from) * i / 4, 0))
        }
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * Takes the intent that requestPermissions started for a result and checks that it asks for
     * exactly the two storage permissions. On a grant, it first grants them to the application so
     * that later permission checks agree with the answer.
     */
    private fun Activity.answerPermissions(granted: Boolean) {
        val request = shadowOf(this).nextStartedActivityForResult.intent
        val names = request.getStringArrayExtra(PERMISSIONS + "NAMES")!!
        assertEquals(setOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), names.toSet())
        if (granted) shadowOf(application).grantPermissions(*names)
        val results = IntArray(2) { if (granted) PERMISSION_GRANTED else PERMISSION_DENIED }
        shadowOf(this).receiveResult(request, RESULT_OK, Intent().putExtra(PERMISSIONS + "NAMES", names).putExtra(PERMISSIONS + "RESULTS", results))
        looper.idle()
    }

    @Test
    fun swipeDownloadFullScreenReportAndBack() {
        val screen = open()
        assertEquals(1, screen.current)
        // Swipes need the page laid out, so the test waits until its image has loaded.
        idleUntil { screen.view<ImageView>(1, R.id.ivWallpaperDetail).drawable != null }
        screen.swipe(up = true)
        assertEquals(2, screen.current)
        screen.swipe(up = false)
        assertEquals(1, screen.current)

        assertEquals("下载", screen.downloadText(1))
        screen.tap(1, R.id.llDownload)
        screen.answerPermissions(false)
        assertEquals("下载图片需要读取多媒体文件才能正常使用！", toast)
        val saved = ByteArrayOutputStream()
        // The saved picture is expected at the media row ending in /1, and this stream captures
        // its bytes.
        shadowOf(screen.contentResolver).registerOutputStream(Uri.parse("${Media.EXTERNAL_CONTENT_URI}/1"), saved)
        screen.tap(1, R.id.llDownload)
        screen.answerPermissions(true)
        // Clicked without tap's idling, so the in-progress toast is read before the download can
        // finish.
        screen.view<View>(1, R.id.llDownload).performClick()
        assertEquals("下载中，请稍后", toast)
        idleUntil { toast == "下载成功，请到相册内查看" }
        // Page 1 holds list item 2, so the saved bytes must equal wallpaper2.png.
        assertArrayEquals(File("stubs/backend/files/wallpaper2.png").readBytes(), saved.toByteArray())
        looper.idleFor(Duration.ofMillis(100))
        assertEquals("已下载", screen.downloadText(1))
        screen.tap(1, R.id.llDownload)
        assertEquals("该图片已下载，请到相册内查看", toast)

        val titleBar = screen.findViewById<TitleBar>(R.id.titleBar)
        // Tapping the picture hides the download block, the report icon and the title bar. The
        // hidden state carries over to the next page, and a tap there brings all three back.
        screen.tap(1, R.id.ivWallpaperDetail)
        assertEquals(listOf(false, false, false), screen.controlsShown(1) + titleBar.isShown)
        screen.swipe(up = true)
        assertEquals(listOf(false, false), screen.controlsShown(2))
        screen.tap(2, R.id.ivWallpaperDetail)
        assertEquals(listOf(true, true, true), screen.controlsShown(2) + titleBar.isShown)

        screen.tap(2, R.id.ivReport)
        // Robolectric records the report intent instead of opening it, so the activity is built by
        // hand; id=3 is the id of page 2's item.
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(WebReportActivity::class.java.name, intent.component!!.className)
        val report = Robolectric.buildActivity(WebReportActivity::class.java, intent).setup().get()
        val web = report.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("${base}files/report.html?id=3", shadowOf(web).lastLoadedUrl)

        // The title bar's left view finishes the screen, and reopening still shows the download as
        // done, so that state outlives the activity.
        titleBar.leftView.performClick()
        assertTrue(screen.isFinishing)
        val again = open()
        assertEquals("已下载", again.downloadText(1))
        again.tap(1, R.id.llDownload)
        assertEquals("该图片已下载，请到相册内查看", toast)
    }
}
