/*
 * Shows a centered popup with a money string, and either of two image views closes it. The
 * callback is invoked from onDismiss, not from the click handlers. Because of that, it runs once
 * the popup closes by any route, including ones that never touch these views.
 */
package com.ralrolio.common_business.ninelottery_zfb.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogNineWithdrawSuccessBinding
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ClickIntercept
import unnamed.debounceClick

@SuppressLint("ViewConstructor")
class NineLotteryWithdrawSuccessDialog(
    activity: Activity,
    private val money:String,
    private val callback: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_nine_withdraw_success
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppContext.context)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the base dismissal work, whatever closed the popup.
        callback()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // If bind returns null, no text or click handlers are set.
        val binding = DataBindingUtil.bind<DialogNineWithdrawSuccessBinding>(popupImplView)
        binding?.apply {
            // The string is shown as passed in, with no formatting.
            tvMoney.text = money
            binding.ivNo.debounceClick(500L) @ClickIntercept {
                dismiss()
            }

            binding.ivBack.debounceClick(500L) @ClickIntercept {
                dismiss()
            }
        }
    }

}
