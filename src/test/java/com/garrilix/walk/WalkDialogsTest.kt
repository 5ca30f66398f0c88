/*
 * Drives the walk module's dialogs: the target withdraw dialog, the weekly sign-in dialog with its
 * calendar reminder, and the withdraw success dialog. Each dialog is shown on a plain screen and
 * reports through callbacks that append to results, so one list records closes and results in
 * order. An in-memory ContentProvider, registered under the calendar authority, records events and
 * reminders, so the reminder switch can be checked. Billing.paid is reset after every test, so a
 * paid state never carries over to the next test.
 */
package com.garrilix.walk

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.test.idleUntil
import com.garrilix.test.login
import com.garrilix.test.screen
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.utils.SignInHelper
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfigModel
import unnamed.Billing

@RunWith(RobolectricTestRunner::class)
class WalkDialogsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = BackendServer.start()
    }

    /** The device's calendar: one calendar, its events and reminders. */
    class DeviceCalendar : ContentProvider() {
        /**
         * Events are keyed from 1 by insertion count, and reminders are kept in the order they
         * arrive.
         */
        val events = mutableMapOf<Long, ContentValues>()
        val reminders = mutableListOf<ContentValues>()

        override fun onCreate() = true
        /**
         * Every query returns a single row with _id 5, whatever the uri or selection.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf(5L)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The first event is stored under id 1, and a reminder is not counted among the
            // events.
            if (uri == CalendarContract.Reminders.CONTENT_URI) reminders += values!! else events[events.size + 1L] = values!!
            // The returned id is the event count, so after the first event it is 1 both for that
            // event and for a reminder that follows.
            return ContentUris.withAppendedId(uri, events.size.toLong())
        }
        /**
         * Returns 1 only when an event with the uri's id was stored and is now removed.
         */
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = if (events.remove(ContentUris.parseId(uri)) != null) 1 else 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    private val activity by lazy { screen() }
    private val results = mutableListOf<Any?>()

    @After
    fun unpaid() {
        Billing.paid = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun withdrawDialog(): android.app.Dialog {
        // The first lambda receives the withdraw result, and the trailing one records a close.
        TargetWithdrawDialog.show(activity, { results += it }) { results += "closed" }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun oneYuanWithdrawBindsAlipayThenPaysOut() {
        val startConfig = AppConfigModel.mAppConfigBean
        // Waits until the app config has been replaced after startup before the dialog reads it.
        idleUntil { AppConfigModel.mAppConfigBean !== startConfig }
        login()
        val dialog = withdrawDialog()
        assertEquals("1.00元", dialog.findViewById<TextView>(R.id.tvMoney).text.toString())
        dialog.findViewById<View>(R.id.btnWithdraw).performClick()
        // The result comes back through the backend, so the test polls for it instead of idling
        // once.
        idleUntil { results.isNotEmpty() }
        assertEquals(listOf("1.00"), results)
        assertEquals("支付宝成功打款1.00元", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)

        // A later dialog does not get that result again; the account is bound and paid already.
        AppConfigModel.mAppConfigBean.setIs_show_zfb_sign_in(true)
        // With the flag on, the new dialog fails the withdrawal. With it off, the payout fails and
        // the dialog stays open. Neither attempt adds to results.
        val again = withdrawDialog()
        again.findViewById<View>(R.id.btnWithdraw).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "未授权成功，提现失败" }
        AppConfigModel.mAppConfigBean.setIs_show_zfb_sign_in(false)
        again.findViewById<View>(R.id.btnWithdraw).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "支付宝打款失败，请重试" }
        assertTrue(again.isShowing)
        assertEquals(listOf("1.00"), results)
    }

    @Test
    fun signedOutWithdrawDoesNothingAndCloseTellsTheListener() {
        val dialog = withdrawDialog()
        dialog.findViewById<View>(R.id.btnWithdraw).performClick()
        // The sleep gives any background request time to finish before the looper runs, so a
        // missing toast means no toast was sent.
        Thread.sleep(200)
        idle()
        assertNull(ShadowToast.getLatestToast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.ivClose).performClick()
        assertEquals(listOf("closed"), results)
        assertFalse(dialog.isShowing)
    }

    /**
     * Builds seven days where day n gives n × 100 gold. Only the day given is flagged as today (0
     * flags none), and every day has the same video count.
     */
    private fun week(today: Int, videos: Int) = Gson().fromJson(
        """{"daily_gold":[${(1..7).joinToString { """{"day":$it,"gold":${it * 100},"is_today":${it == today},"jlsp_num":$videos}""" }}]}""",
        SignInDataHomeBean::class.java
    )

    private fun signInDialog(today: Int, videos: Int) =
        KNewSignInTaskDialog(activity, week(today, videos), { results += "closed" }) { results += it }.apply { show(); idle() }

    @Test
    fun signInDialogShowsTheWeekSetsTheReminderAndSignsIn() {
        val calendar = Robolectric.buildContentProvider(DeviceCalendar::class.java).create(CalendarContract.AUTHORITY).get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val dialog = signInDialog(3, 1)
        val days = dialog.findViewById<RecyclerView>(R.id.signInRv)
        // With today at day 3, earlier days read as signed, day 3 reads as today, and later days
        // show their number.
        assertEquals(listOf("已签", "已签", "今天", "第4天", "第5天", "第6天", "第7天"),
            (0 until 7).map { days.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvDay).text })
        assertEquals(1, days.adapter!!.getItemViewType(6))
        val button = dialog.findViewById<ImageView>(R.id.signInBtn)
        // Here, with today flagged, the button uses the ad picture; the test below, which flags no
        // day, gets the plain one.
        assertEquals(R.mipmap.sign_in_dialog_pic_btn_ad, shadowOf(button.drawable).createdFromResId)

        val switch = dialog.findViewById<CompoundButton>(R.id.reminder_sign_switch)
        // Switching on adds one daily repeating event and one reminder tied to event 1, and
        // switching off deletes the event.
        switch.performClick()
        assertTrue(switch.isChecked && SignInHelper.isReminderOn(activity))
        assertEquals("FREQ=DAILY", calendar.events.values.single().getAsString(CalendarContract.Events.RRULE))
        assertEquals(1L, calendar.reminders.single().getAsLong(CalendarContract.Reminders.EVENT_ID))
        switch.performClick()
        assertFalse(switch.isChecked || SignInHelper.isReminderOn(activity))
        assertTrue(calendar.events.isEmpty())

        button.performClick()
        // Signing in reports today's entry, day 3 with 300 gold, and the dialog is then gone.
        assertEquals(300, (results.single() as SignInDataHomeBean.DailyGold).gold)
        assertNull(dialog.dialog)
    }

    @Test
    fun withoutTodayOrCalendarPermissionNothingChanges() {
        val dialog = signInDialog(0, 1)
        val switch = dialog.findViewById<CompoundButton>(R.id.reminder_sign_switch)
        switch.performClick()
        // Without calendar permission, the switch asks for it with request code 39321 and stays
        // off.
        assertEquals(39321, shadowOf(activity).lastRequestedPermission.requestCode)
        assertFalse(switch.isChecked || SignInHelper.isReminderOn(activity))
        val button = dialog.findViewById<ImageView>(R.id.signInBtn)
        assertEquals(R.mipmap.sign_in_dialog_pic_btn, shadowOf(button.drawable).createdFromResId)
        // With no day flagged as today, the button reports nothing, so only the close is recorded.
        button.performClick()
        dialog.findViewById<View>(R.id.closeIv).performClick()
        assertEquals(listOf("closed"), results)
    }

    private fun txSuccessDialog(json: String) =
        KNewTxSuccessDialog(activity, Gson().fromJson(json, WithdrawResult::class.java)) { results += it }.apply { show() }

    @Test
    fun withdrawSuccessDialogRemindsThenContinues() {
        val dialog = txSuccessDialog("""{"payType":2,"withdraw_tips1":"提现成功","withdraw_tips2":"已到账支付宝","money":"0.3","showCalendarRemind":true}""")
        // payType 2 picks the tx_icon_zfb_blue picture. The texts are the two tip fields, then the
        // money with a plus sign.
        assertEquals(R.mipmap.tx_icon_zfb_blue, shadowOf(dialog.findViewById<ImageView>(R.id.topIv).drawable).createdFromResId)
        assertEquals("提现成功 已到账支付宝 +0.3", listOf(R.id.titleTv, R.id.desTv, R.id.moneyTv).joinToString(" ") { dialog.findViewById<TextView>(it).text })
        // For an unpaid user the container holds one ad view; the paid test below finds none.
        assertEquals(1, dialog.findViewById<FrameLayout>(R.id.adContainerFly).childCount)
        val submit = dialog.findViewById<TextView>(R.id.submitBtnTv)
        assertEquals("提醒我明日签到", submit.text)
        // Because showCalendarRemind is set, the first press asks for calendar permission and
        // changes the button's label without reporting. The second press reports 0 and dismisses
        // the dialog.
        submit.performClick()
        assertEquals(39321, shadowOf(activity).lastRequestedPermission.requestCode)
        assertEquals("继续赚钱", submit.text)
        assertTrue(results.isEmpty())
        submit.performClick()
        assertEquals(listOf(0), results)
        assertNull(dialog.dialog)
    }

    @Test
    fun bigAmountOpensCustomerServiceWithoutAdForPaidUsers() {
        Billing.paid = true
        val dialog = txSuccessDialog(
            """{"payType":1,"money":"50","is_big":true,"detx_btn_text":"联系客服","waiter_url":"http://localhost:8866/files/service"}"""
        )
        // A big amount with a service link hides the close button. Its button then opens
        // WebViewActivity with the link and a fixed title instead of reporting a result.
        assertEquals(R.mipmap.dialog_icon_wechat_top, shadowOf(dialog.findViewById<ImageView>(R.id.topIv).drawable).createdFromResId)
        assertEquals(0, dialog.findViewById<FrameLayout>(R.id.adContainerFly).childCount)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.close_btn).visibility)
        dialog.findViewById<TextView>(R.id.submitBtnTv).apply { assertEquals("联系客服", text) }.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("http://localhost:8866/files/service", page.getStringExtra("Url"))
        assertEquals("客服反馈", page.getStringExtra("Title"))
        assertNull(dialog.dialog)
        assertTrue(results.isEmpty())
    }
}
