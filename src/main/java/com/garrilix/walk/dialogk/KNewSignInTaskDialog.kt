/*
 * Builds the sign-in popup: a four-column grid of daily gold entries, a calendar reminder switch
 * and a sign-in button. The public constructor fills the lateinit fields that onCreate reads, so
 * the dialog has to be created through it rather than the protected one. onCreate picks today's
 * entry into selectedGold. That entry later decides both the button image and whether a tap signs
 * in, and on sign-in the listener receives it before the dialog closes.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.SignInHelper
import com.garrilix.walk.widget.SmallTrackSwitch
import unnamed.DpUtils
import unnamed.Tracker

@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog protected constructor(context: Activity) : BaseCenterPopupView(context) {

    private lateinit var signInData: SignInDataHomeBean
    private lateinit var activity: Activity
    private lateinit var closeListener: () -> Unit
    private lateinit var onSignInListener: (todaySignInBean: SignInDataHomeBean.DailyGold?)->Unit

    /**
     * Delegates to the protected constructor and then stores the arguments, which onCreate needs
     * once the popup is shown.
     */
    constructor(
        activity: Activity, signInData: SignInDataHomeBean, closeListener: () -> Unit,
        onSignInListener: (todaySignInBean: SignInDataHomeBean.DailyGold?) -> Unit
    ) : this(activity) {
        this.activity = activity
        this.signInData = signInData
        this.closeListener = closeListener
        this.onSignInListener = onSignInListener
    }

    private val itemAdapter by lazy { SignInTaskNewAdapter() }
    private var selectedGold: SignInDataHomeBean.DailyGold? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_sign_in_task_k
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)?.apply {
            setShowText(false)
            setChecked(SignInHelper.isReminderOn(activity))
            setOnCheckedChangeListener { button, checked -> onSignInSwitchChanged(this, button, checked) }
        }
        findViewById<RecyclerView>(R.id.signInRv)?.apply {
            addItemDecoration(GridSpacingItemDecoration(4, DpUtils.dp2px(4), DpUtils.dp2px(10), false))
            adapter = itemAdapter
        }
        // If several entries report is_today, the last one wins. If none does, todayDay stays 0
        // and selectedGold stays null, which blocks sign-in. Every entry then gets setToday with
        // that day, and only the last entry gets itemType 1.
        if (signInData.daily_gold.isNotEmpty()) {
            var todayDay = 0
            signInData.daily_gold.forEach { if (it.is_today()) {
                todayDay = it.day
                selectedGold = it
            } }
            signInData.daily_gold.forEach { it.setToday(todayDay) }
            signInData.daily_gold[signInData.daily_gold.size - 1].itemType = 1
            itemAdapter.setData(signInData.daily_gold)
        }
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener { onCloseClick(it) }
        findViewById<ImageView>(R.id.signInBtn)?.apply {
            animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
            // A missing entry counts as 0. For example, jlsp_num 2 shows the ad button image,
            // while 0 or no entry shows the plain one.
            if ((selectedGold?.jlsp_num ?: 0) > 0) {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn_ad)
            } else {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn)
            }
            setOnClickListener { onSignInClick(it) }
        }
    }

    private fun onSignInSwitchChanged(switchView: SmallTrackSwitch, button: CompoundButton, newState: Boolean) {
        // newState 是用户点击后的目标状态
        val currentState = SignInHelper.isReminderOn(activity)
        // This compares against the stored state, not the switch. That also ends the listener call
        // that the isChecked write at the end can trigger, so no second setReminder runs.
        if (newState == currentState) {
            return
        }
        if (newState) {
            // 用户想要打开
            Tracker.getInstance().track(AppContext.instance, "homepg_signbegin_click")
            // Both branches pass request code 39321, the same code the success dialog uses for its
            // reminder call.
            SignInHelper().setReminder(39321, activity, null, true)
        }  else {
            // 用户想要关闭
            SignInHelper().setReminder(39321, activity, null, false)
        }
        // Shows the stored state: setReminder may only have asked for the calendar permission.
        switchView.isChecked = SignInHelper.isReminderOn(activity)
    }

    private fun onCloseClick(view: View) {
        closeListener.invoke()
        dismiss()
    }

    private fun onSignInClick(view: View) {
        // Taps do nothing unless today's entry was found, and the dialog stays open.
        if (selectedGold?.is_today() == true) {
            Tracker.getInstance().track(activity, "homepage_sign_click")
            onSignInListener.invoke(selectedGold)
            dismiss()
        }
    }
}
