/*
 * Shows a full-screen success popup after a withdrawal request, with the amount, a title, a task
 * description and a channel icon. The user's choice is reported back through the callback. The
 * secondary constructor stores the values that onCreate reads when it binds the layout. onShow and
 * onCreate then size the content and dim the window behind it. Closing reports 0 and continuing
 * reports 1.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * 功能：提现申请成功弹窗
 */

@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog protected constructor(context: Activity) : CenterPopupView(context) {

    private var money: Float = 0f
    private var titleText: String? = null
    private var payType: Int = 0
    private var taskDesc: String? = null
    /**
     * lateinit means it is only set by the secondary constructor. A button tap on a popup built
     * any other way would throw UninitializedPropertyAccessException.
     */
    private lateinit var callback: (Int) -> Unit

    constructor(
        context: Activity, money: Float, titleText: String?, payType: Int, taskDesc: String?, callback: (Int) -> Unit
    ) : this(context) {
        this.money = money
        this.titleText = titleText
        this.payType = payType
        this.taskDesc = taskDesc
        this.callback = callback
    }

    override fun getImplLayoutId() = R.layout.dialog_withdraw_success_new

    /**
     * Lets the popup span the whole screen width instead of the library's narrower default.
     */
    override fun getMaxWidth() = ScreenUtils.getScreenWidth(AppContext.mContext)

    override fun onShow() {
        super.onShow()

        val layoutParams = popupContentView.layoutParams
        // Layout params are in pixels, so the content ends up 100 px taller than the screen. This
        // runs after super.onShow so it overrides the library's sizing.
        layoutParams.height = ScreenUtils.getScreenHeight(AppContext.mContext) + 100
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.apply {
            window?.attributes!!.apply {
                // Reassigning the attributes on the next line applies the 0.7 dim. FLAG_DIM_BEHIND
                // is added so the dim takes effect.
                dimAmount = 0.7f
                window?.attributes = this
            }
            window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(popupImplView)?.let { binding ->
            Log.e("xiaoming", "moneyTv:" + binding.tvMoney)
            // Uses Float's string form, so 0.3f shows as "+0.3".
            binding.tvMoney.text = "+" + money
            // payType 2 picks icon_success_zfb and any other value icon_success_wx. The icon is
            // drawn at the start of the text.
            binding.tvAliPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (payType == 2) R.mipmap.icon_success_zfb else R.mipmap.icon_success_wx,
                0, 0, 0
            )
            // taskDesc is parsed as HTML after a line break. A null taskDesc is rendered as the
            // text "null".
            binding.tvContent.text = Html.fromHtml("收到一个新的提现任务<br>${taskDesc}")
            binding.tvTitle.text = titleText
            binding.ivClose.setOnClickListener { onCloseClicked(it) }
            binding.tvContinueWithdraw.setOnClickListener { onContinueClicked(it) }
        }
    }

    private fun onCloseClicked(v: View) {
        dismiss()
        callback.invoke(0)
    }

    private fun onContinueClicked(v: View) {
        dismiss()
        callback.invoke(1)
    }
}
