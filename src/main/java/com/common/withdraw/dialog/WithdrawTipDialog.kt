/*
 * Shows a full-screen tip explaining why a withdrawal cannot go ahead. tipType 0 means the
 * red-packet balance is too low and any other value means today's withdrawal count is used up.
 * onShow stretches the content past the screen height and onCreate dims the window behind it. Both
 * buttons dismiss the popup and report 0 to the callback.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    context: Activity,
    private val tipType: Int,
    private val callback: (Int) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_tip

    override fun getMaxWidth() = ScreenUtils.getScreenWidth(AppContext.mContext)

    override fun onShow() {
        super.onShow()

        val layoutParams = popupContentView.layoutParams
        // Content height becomes the screen height plus 100 px, set after super.onShow so the
        // library's own sizing is overridden.
        layoutParams.height = ScreenUtils.getScreenHeight(AppContext.mContext) + 100
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.apply {
            window?.attributes!!.apply {
                // Takes effect once the attributes are reassigned on the next line and
                // FLAG_DIM_BEHIND is added.
                dimAmount = 0.7f
                window?.attributes = this
            }
            window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        DataBindingUtil.bind<DialogWithdrawTipBinding>(popupImplView)?.let { binding ->
            binding.tvTitle.text = if (tipType == 0) "账户红包余额不足" else "可提现次数不足"
            // Same tipType test as the title, so the title and body always describe the same case.
            binding.tvContent.text =
                if (tipType == 0) "赚更多红包再来提现吧~" else "今日“极速提现”提现次数已\n用完，明日再来提现吧~"
            binding.ivClose.setOnClickListener { onCloseClicked(it) }
            binding.tvOk.setOnClickListener { onConfirmClicked(it) }
        }
    }

    /**
     * Reports the same code as the confirm button, so the caller cannot tell which one was tapped.
     */
    private fun onCloseClicked(v: View) {
        dismiss()
        callback.invoke(0)
    }

    private fun onConfirmClicked(v: View) {
        dismiss()
        callback.invoke(0)
    }
}
