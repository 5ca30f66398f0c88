/*
 * Robolectric tests of three withdrawal dialogs against a backend started once for the class. Each
 * test collects the callback codes in results and checks the shown texts, the selected pay option,
 * which button gives which code, and that a closed dialog can be shown again.
 */
package com.common.withdraw

import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.common.withdraw.dialog.WithdrawSuccessNewDialog
import com.common.withdraw.dialog.WithdrawTipDialog
import com.garrilix.test.idleUntil
import com.garrilix.test.screen
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfigBean
import unnamed.AppConfigHolder

@RunWith(RobolectricTestRunner::class)
class WithdrawDialogsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = BackendServer.start()
    }

    /**
     * Each test gets a new instance, so results starts empty for every test.
     */
    private val results = mutableListOf<Int>()

    @Test
    fun payTypeDialogShowsTheMinimumAndReportsTheChoice() {
        // Waits for the config load to store the backend's minimum before the dialog reads it.
        idleUntil { AppConfigHolder.mAppConfigBean.wx_smallest_money == "0.3" }
        val dialog = WithdrawSelectPayTypeDialog(screen(), 1.0) { results += it }
        XPopup.Builder(dialog.context).asCustom(dialog).show()
        assertEquals("最低0.3元", dialog.findViewById<TextView>(R.id.tvMoneyTip).text)
        // The alipay option starts selected, and a tap on the wx option moves the selection to it.
        assertTrue(dialog.findViewById<TextView>(R.id.cbAlpay).isSelected)
        assertFalse(dialog.findViewById<TextView>(R.id.cbWx).isSelected)
        dialog.findViewById<TextView>(R.id.cbWx).performClick()
        assertTrue(dialog.findViewById<TextView>(R.id.cbWx).isSelected)
        assertFalse(dialog.findViewById<TextView>(R.id.cbAlpay).isSelected)
        dialog.findViewById<TextView>(R.id.tvConfirm).performClick()
        // Confirming with the wx option selected reports 1.
        assertEquals(listOf(1), results)
        // After confirm the popup no longer holds its window.
        assertTrue(dialog.dialog == null)

        // A fresh bean has an empty minimum, so the dialog shows its 0.1 fallback.
        AppConfigHolder.mAppConfigBean = AppConfigBean()
        val again = WithdrawSelectPayTypeDialog(screen(), 1.0) { results += it }
        again.show()
        assertEquals("最低0.1元", again.findViewById<TextView>(R.id.tvMoneyTip).text)
        again.findViewById<TextView>(R.id.tvConfirm).performClick()
        again.show()
        again.findViewById<View>(R.id.ivClose).performClick()
        // The codes trace as wx confirm 1, then alipay confirm 2 on the second dialog, then close
        // 0 after it is shown again.
        assertEquals(listOf(1, 2, 0), results)
    }

    @Test
    fun successDialogShowsAmountIconAndTask() {
        val dialog = WithdrawSuccessNewDialog(screen(), 0.3f, "提现申请成功", 2, "看视频再领0.5元") { results += it }
        dialog.show()
        // Idles the main looper so the popup's posted setup has run before the texts are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("+0.3", dialog.findViewById<TextView>(R.id.tvMoney).text)
        assertEquals("提现申请成功", dialog.findViewById<TextView>(R.id.tvTitle).text)
        // The task text passed in is appended after a fixed first line.
        assertEquals("收到一个新的提现任务\n看视频再领0.5元", dialog.findViewById<TextView>(R.id.tvContent).text.toString())
        val icon = dialog.findViewById<TextView>(R.id.tvAliPay).compoundDrawablesRelative[0]
        // With type 2, the start icon of tvAliPay comes from icon_success_zfb.
        assertEquals(R.mipmap.icon_success_zfb, shadowOf(icon).createdFromResId)
        dialog.findViewById<TextView>(R.id.tvContinueWithdraw).performClick()
        dialog.show()
        dialog.findViewById<View>(R.id.ivClose).performClick()
        // Continue reports 1 and close reports 0, on the same dialog shown twice.
        assertEquals(listOf(1, 0), results)
    }

    @Test
    fun tipDialogTellsWhyNoWithdrawal() {
        // Type 0 shows the low-balance title and text, and type 1 shows the no-attempts ones.
        val low = WithdrawTipDialog(screen(), 0) { results += it }.apply { show() }
        assertEquals("账户红包余额不足", low.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("赚更多红包再来提现吧~", low.findViewById<TextView>(R.id.tvContent).text)
        low.findViewById<TextView>(R.id.tvOk).performClick()
        val none = WithdrawTipDialog(screen(), 1) { results += it }.apply { show() }
        assertEquals("可提现次数不足", none.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("今日“极速提现”提现次数已\n用完，明日再来提现吧~", none.findViewById<TextView>(R.id.tvContent).text)
        none.findViewById<View>(R.id.ivClose).performClick()
        // Both the ok button and the close button report 0.
        assertEquals(listOf(0, 0), results)
    }
}
