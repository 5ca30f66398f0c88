/*
 * Robolectric tests for three dialogs shown over screen(). Each dialog reports through a callback
 * that appends to results. The tests check that a quick second tap reports nothing, that a closed
 * dialog can be shown again, and a few shown details: the dim amount, the money text and the
 * pay-type icon.
 */
package com.ralrolio.common_business

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garrilix.test.screen
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryCloseDialog
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryWithdrawSuccessDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedWithdrawDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LotteryDialogsTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private val results = mutableListOf<Int>()

    @Test
    fun leaveDialogReportsStayOrLeaveOnceForQuickTaps() {
        val dialog = NineLotteryCloseDialog(screen()) { results += it }
        dialog.show()
        assertEquals(0.7f, dialog.dialog!!.window!!.attributes.dimAmount)
        dialog.findViewById<TextView>(R.id.tvCancel).performClick()
        dialog.show()
        val confirm = dialog.findViewById<TextView>(R.id.tvConfirm)
        confirm.performClick()
        confirm.performClick()
        // Cancel gave 0 and the two confirm taps gave a single 1, after which the dialog is gone.
        assertEquals(listOf(0, 1), results)
        assertNull(dialog.dialog)
    }

    @Test
    fun successDialogCallsBackWhenDismissed() {
        val dialog = NineLotteryWithdrawSuccessDialog(screen(), "0.88元") { results += 9 }
        dialog.show()
        assertEquals("0.88元", dialog.findViewById<TextView>(R.id.tvMoney).text)
        dialog.findViewById<TextView>(R.id.ivBack).performClick()
        dialog.show()
        dialog.findViewById<View>(R.id.ivNo).performClick()
        // The back and the no controls both close the dialog, and each close calls back once.
        assertEquals(listOf(9, 9), results)
    }

    @Test
    fun redWithdrawConfirmsOnceForQuickTaps() {
        val dialog = RedWithdrawDialog(screen(), 2) { results += it }
        dialog.show()
        val icon = dialog.findViewById<TextView>(R.id.tvPayType).compoundDrawablesRelative[0]
        assertEquals(R.mipmap.red_zfb_small, shadowOf(icon).createdFromResId)
        val ensure = dialog.findViewById<TextView>(R.id.ensureTv)
        ensure.performClick()
        ensure.performClick()
        assertEquals(listOf(1), results)
        // Lets 500 ms pass so that the next confirm is not a quick repeat; that confirm, on the
        // same ensure view after show(), is expected to count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        dialog.show()
        ensure.performClick()
        dialog.show()
        dialog.findViewById<TextView>(R.id.btnCancel).performClick()
        assertEquals(listOf(1, 1, 0), results)

        // Pay type 1 gives icon_wx, where pay type 2 gave red_zfb_small.
        val wx = RedWithdrawDialog(screen(), 1) { results += it }.apply { show() }
        val wxIcon = wx.findViewById<TextView>(R.id.tvPayType).compoundDrawablesRelative[0]
        assertEquals(R.mipmap.icon_wx, shadowOf(wxIcon).createdFromResId)
    }
}
