/*
 * Plays the picture idiom game against the local backend, on a fixed 360 × 640 dp screen. Helpers
 * read and tap the candidate grid rvAnswer and the answer row rvIdiom, wait for a question by the
 * candidates it offers, and read and dismiss the latest popup. Every opened game is kept in a list
 * and destroyed after the test. The game keeps its daily state across openings, and moving the
 * saved time back a day resets tips and red packets.
 */
package com.garrilix.walk

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.test.login
import com.garrilix.test.idleUntil
import com.garrilix.test.screen
import com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.SpUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class AnswerPicGuessIdiomTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = BackendServer.start()
    }

    private lateinit var game: Activity

    private fun text(id: Int) = game.findViewById<TextView>(id).text.toString()

    private fun click(id: Int) = game.findViewById<View>(id).performClick()

    private fun cells(id: Int) = game.findViewById<RecyclerView>(id).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) as TextView } }


    /** Waits for the question whose candidates hold the word. */
    private fun question(word: String) = idleUntil(50) { cells(R.id.rvAnswer).map { it.text.toString() }.containsAll(word.map { "$it" }) }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Taps one candidate per character, always the first cell with that text, letting 50 ms pass
     * between taps.
     */
    private fun tap(word: String) = word.forEach { c ->
        cells(R.id.rvAnswer).first { it.text == "$c" }.performClick()
        idle(50)
    }

    private fun cellColors() = cells(R.id.rvIdiom).map { (it.background as ColorDrawable).color }

    /** The popup shown last: its text, then its button pressed. */
    private fun popup(): String {
        val dialog = ShadowDialog.getLatestDialog()
        return dialog.findViewById<TextView>(R.id.tvContent).text.toString().also { dialog.findViewById<View>(R.id.tvOk).performClick() }
    }

    private fun answerRight(word: String): String {
        question(word)
        tap(word)
        // A right set turns all four answer cells 0xFF81C784, and a second later the result popup
        // shows.
        assertEquals(List(4) { 0xFF81C784.toInt() }, cellColors())
        idle(1000)
        return popup()
    }

    /**
     * Kept so that each opened activity is destroyed after the test, even when an assertion fails.
     */
    private val opened = mutableListOf<ActivityController<BaseReplaceFragmentActivity>>()

    @After
    fun close() = opened.forEach { it.destroy() }

    /** Opens the game as the app does. */
    private fun open() {
        val from = screen()
        BaseReplaceFragmentActivity.launch(AnswerPicGuessIdiomFragment(), from)
        // The game is built from the intent the launch started from the plain screen.
        opened += Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        game = opened.last().get()
        // Waits for the first question, whose candidates hold 画蛇添足.
        question("画蛇添足")
    }

    @Test
    fun newUserPlaysTheWholeBank() {
        login()
        open()
        idleUntil(50) { game.findViewById<ImageView>(R.id.ivPicture).drawable != null }
        assertEquals("第1题 · 还有3题领红包", text(R.id.tvProgress))
        assertEquals("提示(1)", text(R.id.tvTip))

        // A tip shows the answer and spends the free tip; with none left a video grants the round's one.
        click(R.id.tvTip)
        assertEquals("本题答案：画蛇添足", popup())
        assertEquals("提示(看视频)", text(R.id.tvTip))
        click(R.id.tvTip)
        // Once the answer has been shown for this question, tipping again shows it without
        // lowering the count.
        assertEquals("提示(1)", text(R.id.tvTip))
        click(R.id.tvTip)
        assertEquals("本题答案：画蛇添足", popup())
        assertEquals("提示(1)", text(R.id.tvTip))

        // Remove hides four wrong candidates a time, three times a question.
        repeat(4) {
            click(R.id.tvRemove)
            idle(50)
        }
        // The fourth press is refused with a toast. Six candidates stay visible, and the four
        // answer characters are among them.
        assertEquals("一题最多可使用3次", ShadowToast.getTextOfLatestToast())
        assertEquals("去除干扰项(2)", text(R.id.tvRemove))
        val left = cells(R.id.rvAnswer).filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
        assertEquals(6, left.size)
        assertTrue(left.containsAll(listOf("画", "蛇", "添", "足")))

        // A wrong set turns the cells wrong, vibrates, and clears them a second later.
        tap("画蛇足添")
        assertEquals(List(4) { 0xFFE57373.toInt() }, cellColors())
        // The vibration pattern waits 0 ms, then vibrates for 500 ms.
        assertArrayEquals(longArrayOf(0, 500), shadowOf(game.getSystemService(Vibrator::class.java)).pattern)
        idle(1000)
        assertEquals(listOf("", "", "", ""), cells(R.id.rvIdiom).map { it.text.toString() })

        // Each right answer's popup names the answer and counts down the questions left before the
        // red packet: two, then one.
        assertEquals("答案：画蛇添足\n再答对2题领红包", answerRight("画蛇添足"))
        assertEquals("答案：对牛弹琴\n再答对1题领红包", answerRight("对牛弹琴"))

        // The round's last question opens the red packet; its reward shows in the top bar.
        question("守株待兔")
        tap("守株待兔")
        idle(1000)
        question("井底之蛙")
        // After the fourth answer, the progress text is back at question one of the next round.
        assertEquals("第1题 · 还有3题领红包", text(R.id.tvProgress))
        assertEquals("看视频最高领1.25元\n+20经验", popup())
        idleUntil(50) { game.findViewById<View>(R.id.includeRewardTopBar).visibility == View.VISIBLE }
        // While the reward popup is open, the top bar shows the 1.25 reward and level 1; pressing
        // the popup hides the bar.
        assertEquals("¥1.25", text(R.id.tvMoney))
        assertEquals("1级", text(R.id.tvLevel))
        assertEquals("+1.25元\n+20经验", popup())
        assertEquals(View.GONE, game.findViewById<View>(R.id.includeRewardTopBar).visibility)

        // An answer red packet: a video opens the last unopened one.
        click(R.id.llRedPaper)
        assertEquals("已开", text(R.id.redPaper4))
        // 1.25 plus the 0.05 from the packet makes 1.3, and the remaining count then drops to
        // three.
        idleUntil(50) { text(R.id.tvMoney) == "¥1.3" }
        assertEquals("+0.05元", popup())
        idleUntil(50) { text(R.id.tvRedNum) == "剩3个" }

        answerRight("井底之蛙")
        answerRight("亡羊补牢")
        question("掩耳盗铃")
        tap("掩耳盗铃")
        idle(1000)
        // The last question ends in the clearing popup, and pressing it finishes the game screen.
        idleUntil(50) { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle).text == "恭喜通关" }
        popup()
        assertTrue(game.isFinishing)
    }

    @Test
    fun propsAndRedPacketsLastTheDay() {
        login()
        open()
        // A spent tip and an opened red packet must survive reopening the game on the same day.
        click(R.id.tvTip)
        popup()
        click(R.id.llRedPaper)
        open()
        assertEquals("提示(看视频)", text(R.id.tvTip))
        assertEquals("已开", text(R.id.redPaper4))
        // Last played yesterday.
        SpUtils.putLong("PIC_GUESS_IDIOM_SAVE_TIME", System.currentTimeMillis() - 86_400_000)
        open()
        assertEquals("提示(1)", text(R.id.tvTip))
        assertEquals("红包", text(R.id.redPaper4))
    }
}
