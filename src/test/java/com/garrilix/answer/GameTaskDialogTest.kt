/*
 * Robolectric tests of the game task dialog with its view model and a shared backend. They cover
 * tab switching and list caching, claiming rewards, task buttons that leave the dialog,
 * pull-to-refresh, and the error state with retry. The dialog's four callbacks append to calls,
 * and the tests wait on counts of SUCCESS or ERROR states in taskListLiveData rather than on fixed
 * delays.
 */
package com.garrilix.answer

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.network.Status
import com.garrilix.test.idleUntil
import com.garrilix.test.login
import com.garrilix.test.screen
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameTaskDialogTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = BackendServer.start()

        /**
         * Tab 1's task titles in adapter order.
         */
        val TAB1 = listOf("每日签到", "答对5道题", "去提现一次", "新人登录", "首次答题")
    }

    private val calls = mutableListOf<String>()
    private val vm = AnswerHomeViewModel()
    /**
     * Callbacks in order: answer, withdraw, the value a claim hands back, and sign-in.
     */
    private val dialog = GameTaskDialog(screen(), vm, { calls += "answer" }, { calls += "withdraw" },
        { calls += "took $it" }, { calls += "signIn" })

    private fun <T : View> view(id: Int) = dialog.findViewById<T>(id)

    /**
     * Reads titles from the adapter's data, so it works before the rows are laid out.
     */
    private fun titles() = (view<RecyclerView>(R.id.recyclerView).adapter as GameTaskAdapter).data.map { it.title }

    /** The button of a task, once the list is laid out and past the fast-click interval. */
    private fun button(title: String): TextView {
        // One second of idle time lays out the list and lets the 500 ms click window pass before
        // the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The row must be laid out, or the non-null assertion throws.
        return view<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(titles().indexOf(title))!!
            .itemView.findViewById(R.id.stv_btn)
    }

    @Test
    fun tabsCacheClaimActionsAndRefresh() {
        // Logged in so that loads succeed; errorShowsRetryThatLoads starts logged out and sees
        // errors.
        login()
        var loads = 0
        vm.taskListLiveData.observeForever { if (it.status == Status.SUCCESS) loads++ }
        XPopup.Builder(dialog.context).asCustom(dialog).show()
        // The first show asks twice for tab 1.
        idleUntil { loads == 2 }
        assertEquals(TAB1, titles())
        // Tab 1 is back before tab 2's list arrives: the list is kept for tab 2 only.
        view<View>(R.id.tvTab2).performClick()
        view<View>(R.id.tvTab1).performClick()
        // The two switches add two more loads, bringing the count to 4, and the list shown is
        // still tab 1's.
        idleUntil { loads == 4 }
        assertEquals(TAB1, titles())
        view<View>(R.id.tvTab2).performClick()
        // Tab 2's list was kept, so it shows without waiting for a load.
        assertEquals(listOf("累计答对50道题", "闯过10关"), titles())
        view<View>(R.id.tvTab1).performClick()
        assertEquals(TAB1, titles())

        // The second row's button is taken before the first claim, while its row is still in
        // place.
        val second = button("首次答题")
        button("新人登录").performClick()
        // The tap on the second button, made while the first claim is pending, does not claim it.
        second.performClick()
        idleUntil { calls.isNotEmpty() }
        assertEquals("恭喜您领了0.5元", ShadowToast.getTextOfLatestToast())
        // Only the first task turns claimed, with a 0.5 toast, and the dialog stays open.
        assertEquals(listOf("已领取", "领取"), listOf(button("新人登录").text, second.text))
        assertNotNull(dialog.dialog)
        // The last claim's reward arrives on tab 2; it marks the task on tab 1.
        button("首次答题").performClick()
        view<View>(R.id.tvTab2).performClick()
        idleUntil { calls.size == 2 }
        // The first claim handed back false and the second true, and the second closed the dialog.
        assertEquals(listOf("took false", "took true"), calls)
        assertEquals("恭喜您领了0.2元", ShadowToast.getTextOfLatestToast())
        assertNull(dialog.dialog)
        // The dialog was left on tab 2, which keeps its list.
        assertEquals(listOf("累计答对50道题", "闯过10关"), titles())
        view<View>(R.id.tvTab1).performClick()

        // Each button closes the dialog and fires its own callback; the claimed state survives
        // every reopening.
        for (title in listOf("答对5道题", "去提现一次", "每日签到")) {
            dialog.show()
            idleUntil { vm.taskListLiveData.value?.status == Status.SUCCESS }
            assertEquals("已领取", button("首次答题").text)
            button(title).performClick()
            assertNull(dialog.dialog)
        }
        // The first two entries are the claim results, so the rest are the three task callbacks in
        // tap order.
        assertEquals(listOf("answer", "withdraw", "signIn"), calls.drop(2))

        dialog.show()
        idleUntil { vm.taskListLiveData.value?.status == Status.SUCCESS }
        val refresh = view<SwipeRefreshLayout>(R.id.swipeRefresh)
        // A pull shows the spinner and ends in the refresh listener (its animation does not run here).
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // While the refresh runs, the state text shows the loading message.
        assertEquals("加载中…", view<TextView>(R.id.tvState).text)
        idleUntil { vm.taskListLiveData.value?.status == Status.SUCCESS }
        assertEquals(View.GONE, view<View>(R.id.tvState).visibility)
        // Success hides the state text and stops the spinner.
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun errorShowsRetryThatLoads() {
        var errors = 0
        // No login here, so the loads fail and the ERROR states are counted.
        vm.taskListLiveData.observeForever { if (it.status == Status.ERROR) errors++ }
        dialog.show()
        // The first show asks twice, from onCreate and onShow.
        idleUntil { errors == 2 }
        assertEquals(View.VISIBLE, view<View>(R.id.tvRetry).visibility)
        assertEquals("加载失败", view<TextView>(R.id.tvState).text)
        // Logging in before retry lets the next load succeed.
        login()
        view<View>(R.id.tvRetry).performClick()
        idleUntil { titles() == TAB1 }
        // After a successful load, the retry button is hidden again.
        assertEquals(View.GONE, view<View>(R.id.tvRetry).visibility)
    }
}
