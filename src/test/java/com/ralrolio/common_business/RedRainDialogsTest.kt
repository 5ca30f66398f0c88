/*
 * Table-driven check over six RedRainDialog types, each built from an (Activity, callback)
 * constructor reference and paired with its buttons: tvConfirm reports 1 and tvCancel reports 0,
 * and the last three have only tvConfirm. For each pair, a fresh dialog is shown and the button is
 * clicked twice. The dialog must then be gone, with exactly one code reported.
 */
package com.ralrolio.common_business

import android.app.Activity
import android.view.View
import com.garrilix.test.screen
import com.ralrolio.common_business.redenveloprain.dialog.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RedRainDialogsTest {
    @Test
    fun eachButtonClosesOnceWithItsCode() {
        val both = listOf(R.id.tvConfirm to 1, R.id.tvCancel to 0)
        val dialogs = listOf<Pair<(Activity, (Int) -> Unit) -> RedRainDialog, List<Pair<Int, Int>>>>(
            ::MakePaymentDialog to both, ::RedFallResultAdDialog to both, ::RedFallResultAdWithdrawDialog to both,
            ::RedFallResultContinueDialog to both.take(1), ::RedWaitFirstWithdrawDialog to both.take(1),
            ::RedWaitWithdrawDialog to both.take(1))
        for ((make, buttons) in dialogs) for ((id, code) in buttons) {
            val results = mutableListOf<Int>()
            val dialog = make(screen()) { results += it }.apply { show() }
            val button = dialog.findViewById<View>(id)
            button.performClick()
            button.performClick()
            assertNull(dialog.dialog)
            assertEquals(listOf(code), results)
        }
    }
}
