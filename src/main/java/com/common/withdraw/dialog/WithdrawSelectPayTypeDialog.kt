/*
 * Shows a centered popup where the user picks one of two withdrawal channels and reports the
 * choice through the callback. onCreate binds the layout, shows the minimum amount from app
 * config, starts with the Alipay option selected and wires the click handlers. The two select
 * methods keep payType and the checked and indicator views in step. The confirm handler then reads
 * payType to choose the code it passes back.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppConfigHolder

/**
 * 功能：选择提现方式Dialog
 */
@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    context: Activity,
    money: Double,
    private val callback: (Int) -> Unit
) : CenterPopupView(context) {

    /**
     * 2 stands for Alipay and 1 for WeChat, per the comments in onConfirmClicked. It starts at 2
     * to match the default selection made in onCreate.
     */
    var payType: Int = 2
    fun setChecked(checked: Boolean) {

    }

    override fun getImplLayoutId() = R.layout.dialog_withdraw_select_pay_type

    /**
     * Sets payType to 1 and swaps the selected state and indicator visibility so only the WeChat
     * option shows as chosen. The view argument is not read.
     */
    private fun selectWxPay(
        dialog: WithdrawSelectPayTypeDialog,
        binding: DialogWithdrawSelectPayTypeBinding,
        view: android.view.View
    ) {
        dialog.payType = 1
        binding.cbWx.isSelected = true
        binding.cbAlpay.isSelected = false
        binding.ivWx.visibility = android.view.View.VISIBLE
        binding.ivAlpay.visibility = android.view.View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("xiaoming", "onDestroy---")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("xiaoming", "onDismiss---")
    }

    override fun onCreate() {
        super.onCreate()
        DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(popupImplView)?.let { binding ->
            val smallestMoney =
                AppConfigHolder.mAppConfigBean.wx_smallest_money.toFloatOrNull() ?: 0.1f
            // If wx_smallest_money does not parse as a number, the tip falls back to 0.1, so "abc"
            // shows "最低0.1元".
            binding.tvMoneyTip.text = "最低${smallestMoney}元"
            binding.ivClose.setOnClickListener { onCancelClicked(it) }
            // 默认选支付宝
            binding.cbWx.isSelected = true
            binding.cbAlpay.isSelected = true
            // After this line only the Alipay option is selected, matching payType's initial 2.
            // The WeChat indicator keeps whatever visibility the layout gives it.
            binding.cbWx.isSelected = false
            binding.ivAlpay.visibility = android.view.View.VISIBLE
            // Clicks go through the select methods so payType always follows what the user last
            // tapped.
            binding.cbWx.setOnClickListener { selectWxPay(this, binding, it) }
            binding.cbAlpay.setOnClickListener { selectAlipayPay(this, binding, it) }
            binding.tvConfirm.setOnClickListener { onConfirmClicked(it) }
        }
    }

    /**
     * The popup is dismissed before the callback runs. Any payType other than 2 is reported as 1.
     */
    private fun onConfirmClicked(v: View) {
        if (payType == 2) {
            dismiss()
            callback.invoke(2) // 支付宝
        } else {
            dismiss()
            callback.invoke(1) // 微信
        }
    }

    /**
     * Closing reports 0, so the caller can tell a cancel apart from either channel.
     */
    private fun onCancelClicked(v: View) {
        dismiss()
        callback.invoke(0)
    }

    /**
     * Mirror of selectWxPay: sets payType to 2 and shows only the Alipay option as chosen.
     */
    private fun selectAlipayPay(
        dialog: WithdrawSelectPayTypeDialog,
        binding: DialogWithdrawSelectPayTypeBinding,
        view: android.view.View
    ) {
        dialog.payType = 2
        binding.cbAlpay.isSelected = true
        binding.cbWx.isSelected = false
        binding.ivAlpay.visibility = android.view.View.VISIBLE
        binding.ivWx.visibility = android.view.View.GONE

    }
}
