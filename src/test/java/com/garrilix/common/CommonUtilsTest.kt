/*
 * Checks the common helpers under Robolectric: toasts, file reading and deletion, cache size and
 * clearing, and how the battery bar draws. Each test calls a helper and then reads what it left
 * behind through Robolectric: the latest toast, files under the app's folders, or pixels of a
 * bitmap the view was drawn into. The lazily built activity gives the context and the window for
 * views. Wherever a helper posts work instead of doing it at once, the test advances the main
 * looper by hand.
 */
package com.garrilix.common

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.garrilix.common.utils.CacheUtil
import com.garrilix.common.utils.FileUtil
import com.garrilix.common.utils.ToastUtil
import com.garrilix.common.widget.BatteryProgressView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {

    /**
     * Built on first use, so a test that needs only the application context never creates an
     * activity.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Test
    fun toastsShowOneAtATime() {
        ToastUtil.showShortFormat("恭喜您领了%s元", "0.30")
        val first = ShadowToast.getLatestToast()
        assertEquals("恭喜您领了0.30元", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, first.duration)

        // A posted toast appears only once the main looper runs, so the count stays at one until
        // the idle call. When the new toast shows, it replaces the earlier one, and the shadow
        // reports that one as cancelled.
        ToastUtil.postLongFormat("下载失败")
        assertEquals(1, ShadowToast.shownToastCount())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
        assertTrue(shadowOf(first).isCancelled)

        ToastUtil.showShortRes(android.R.string.ok)
        assertEquals(activity.getString(android.R.string.ok), ShadowToast.getTextOfLatestToast())

        ToastUtil.showCustomToast(activity, "自定义")
        val custom = ShadowToast.getLatestToast()
        // The custom toast carries its own layout, so its text is read from that view and not from
        // the shadow's toast text.
        assertEquals("自定义", custom.view!!.findViewById<TextView>(R.id.textView).text)
        assertEquals(Gravity.CENTER, custom.gravity)
    }

    @Test
    fun filesAreReadCheckedAndDeleted() {
        val dir = File(activity.filesDir, "tree/inner").apply { mkdirs() }
        val file = File(dir, "a.txt").apply { writeText("第一行\n第二行") }
        // The newline between the two lines is dropped, so the result is the two lines joined
        // directly.
        assertEquals("第一行第二行", FileUtil.readFile(file.path))
        assertNull(FileUtil.readFile(File(dir, "missing").path))
        assertNull(FileUtil.inputStreamToString(null))
        assertTrue(FileUtil.fileExists(file.path))
        assertFalse(FileUtil.fileExists(""))

        assertTrue(FileUtil.deleteFile(File(activity.filesDir, "tree")))
        assertFalse(File(activity.filesDir, "tree").exists())
        // A folder that stays reports it, whatever the last call reported.
        val kept = object : File(activity.filesDir, "kept") { override fun delete() = false }
        File(kept, "empty").mkdirs()
        assertFalse(FileUtil.deleteFile(kept))

        var closed = 0
        // The null entry is skipped and the throwing closeable does not stop the rest, so both
        // counting closeables get closed.
        FileUtil.closeIO(null, Closeable { closed++ }, Closeable { throw IllegalStateException() }, Closeable { closed++ })
        assertEquals(2, closed)
        val stream = ByteArrayInputStream("x".toByteArray())
        FileUtil.inputStreamToString(stream)
        // Reading uses up the stream, so the next read returns -1.
        assertEquals(-1, stream.read())
    }

    @Test
    fun cacheSizeIsCountedInWholeMegabytesAndCleared() {
        val context = RuntimeEnvironment.getApplication()
        File(context.cacheDir, "sub").mkdirs()
        // 1.5 MiB in a subfolder plus 700 KiB at the top makes 2,289,664 bytes, about 2.18 MiB,
        // which must be reported as 2. Files inside subfolders count too.
        File(context.cacheDir, "sub/big").writeBytes(ByteArray(3 * 1024 * 1024 / 2))
        File(context.cacheDir, "small").writeBytes(ByteArray(700 * 1024))
        assertEquals(2, CacheUtil.getCacheSize(context))
        CacheUtil.clearCache(context)
        assertFalse(File(context.cacheDir, "small").exists())
        assertEquals(0, CacheUtil.getCacheSize(context))
    }

    /**
     * Lays the view out at exactly 100 × 20 pixels and draws it into a new bitmap, so tests can
     * read single pixels.
     */
    private fun draw(view: View): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 20)
        return Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /**
     * Native graphics mode makes drawing fill real pixels, which the getPixel checks need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun batteryBarFillsItsShareOfMax() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.bpvProgressColor, "#FF00FF00")
            .addAttribute(R.attr.bpvBackgroundColor, "#FF0000FF")
            .build()
        val bar = BatteryProgressView(activity, attrs)
        // With max 50 and progress 25 the bar fills half of its 100 pixels: x = 40 lies in the
        // fill and x = 60 in the background.
        bar.setMax(50f)
        bar.setProgress(25f)
        draw(bar).let {
            assertEquals(Color.GREEN, it.getPixel(40, 10))
            assertEquals(Color.BLUE, it.getPixel(60, 10))
        }
        // Progress above max fills the bar up to its last pixel at x = 99, while negative progress
        // or max throws.
        bar.setProgress(80f)
        assertEquals(Color.GREEN, draw(bar).getPixel(99, 10))
        assertThrows(IllegalArgumentException::class.java) { bar.setProgress(-1f) }
        assertThrows(IllegalArgumentException::class.java) { bar.setMax(-1f) }

        val vertical = BatteryProgressView(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.bpvOrientation, "vertical")
            .addAttribute(R.attr.bpvBackgroundColor, "#FF0000FF").build())
        // No max is set, yet progress 50 fills half of the 20-pixel height from the bottom: y = 15
        // is filled and y = 5 is background. With no progress colour given, the fill is green.
        vertical.setProgress(50f)
        draw(vertical).let {
            assertEquals(Color.GREEN, it.getPixel(50, 15))
            assertEquals(Color.BLUE, it.getPixel(50, 5))
        }
        vertical.setStartEndColor(Color.RED, Color.YELLOW)
        val gradient = draw(vertical).getPixel(50, 15)
        assertTrue(Color.red(gradient) == 255 && gradient != Color.GREEN)

        vertical.startAnimation()
        // Advancing 300 ms of looper time lets the animation carry the fill past its resting
        // level, up into the top row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(draw(vertical).getPixel(50, 1) != Color.BLUE)
        vertical.stopAnimation()
        // Once stopped, the bar rests at 25%, filling only from y = 15 down, so y = 10 shows
        // background.
        vertical.setProgress(25f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(Color.BLUE, draw(vertical).getPixel(50, 10))
        // Off the window the animation waits, and it goes on once the bar is back.
        val window = activity.window.decorView as android.view.ViewGroup
        window.addView(vertical)
        vertical.startAnimation()
        window.removeView(vertical)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(Color.BLUE, draw(vertical).getPixel(50, 10))
        window.addView(vertical)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(draw(vertical).getPixel(50, 10) != Color.BLUE)
        // Marks the bar as full at once, without advancing the looper.
        vertical.setIsFull()
        assertTrue(draw(vertical).getPixel(50, 1) != Color.BLUE)
    }
}
