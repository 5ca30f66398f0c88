/*
 * Shows the withdrawal-success popup with the paid amount, a top icon chosen by payType, an
 * optional bottom ad and one submit button whose role depends on the result. For large withdrawals
 * (isIs_big) the button opens a customer-service web page and the close icon is hidden. Otherwise
 * the button first offers a sign-in reminder when the bean asks for one and none is set, and after
 * that it acts as a continue button. The checked field links onCreate's label choice with the
 * branch taken in onSubmitClick.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.utils.SignInHelper
import unnamed.ServiceHelper
import unnamed.Tracker

/**
 * 新的提现成功弹窗
 */
@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(private val activity: Activity,
                          private val dataBean: WithdrawResult,
                          private val callback: (adRewardStatus: Int) -> Unit,
) : BaseCenterPopup(activity) {

    /**
     * Holds the reminder state read in onCreate. It becomes true after the reminder tap, so the
     * next tap takes the continue branch.
     */
    var checked = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tx_success_new_k
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        showAd()
        checked = SignInHelper.isReminderOn(activity)
        findViewById<ImageView>(R.id.topIv)?.let {
            // payType 2 picks tx_icon_zfb_blue, and any other value picks dialog_icon_wechat_top.
            if(dataBean.payType == 2){
                it.setImageResource(R.mipmap.tx_icon_zfb_blue)
            }else{
                it.setImageResource(R.mipmap.dialog_icon_wechat_top)
            }
        }
        findViewById<TextView>(R.id.titleTv)?.text = dataBean.withdraw_tips1
        findViewById<TextView>(R.id.desTv)?.text = dataBean.withdraw_tips2
        findViewById<TextView>(R.id.moneyTv)?.text = "+${dataBean.money}"
        findViewById<TextView>(R.id.submitBtnTv)?.let {
            if (dataBean.isIs_big) {
                it.text = dataBean.detx_btn_text
            } else {
                if (checked == false && dataBean.isShowCalendarRemind) {
                    it.text = "提醒我明日签到"
                }else{
                    it.text = "继续赚钱"
                }
            }
            it.setOnClickListener { v ->
                onSubmitClick(it, v)
            }
        }
        findViewById<ImageView>(R.id.close_btn)?.let {
            it.visibility = if (dataBean.isIs_big) View.GONE else View.VISIBLE
            it.setOnClickListener { v ->
                onCloseClick(v)
            }
        }

    }


    private fun showAd() {
        // Paid users get no ad, and the container stays empty.
        if (AppContext.instance.isPaid) return
        findViewById<FrameLayout>(R.id.adContainerFly)?.apply {
            this@KNewTxSuccessDialog.showBottomAd(this, BottomADParam(
                    isOpen = true,
                    desc = "提现成功弹窗",
                    location_id = ""
            ))
        }
    }

    private fun onCloseClick(view: View) {
        callback.invoke(0)
        dismiss()
    }

    private fun onSubmitClick(btnTv: TextView, view: View) {
        // This branch dismisses without calling callback.
        if (dataBean.isIs_big) {
            ServiceHelper.recordWaiterClick()
            activity.startActivity(Intent(activity, WebViewActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putString("Url", dataBean.waiter_url)
                    putString("Task", "Login")
                    putString("Title", "客服反馈")
                })
            })
            dismiss()
        } else {
            // On the first tap this requests the reminder, relabels the button and keeps the
            // dialog open. The callback runs only on a later tap or on close, each time with 0.
            if (checked == false && dataBean.isShowCalendarRemind) {
                SignInHelper().setReminder(39321, activity, null, true)
                checked = !checked
                btnTv.text = "继续赚钱"
                return
            }else{
                callback.invoke(0)
                dismiss()
            }
        }
    }
}
