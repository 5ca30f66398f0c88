/*
 * Shows a centered popup that asks the user to confirm or give up a withdrawal and reports the
 * choice through callback before dismissing itself. onCreate binds the layout named by
 * getImplLayoutId, sets the payment icon from payType and wires both buttons.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogRedWithdrawBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.debounceClick

@SuppressLint("ViewConstructor")
class RedWithdrawDialog(
    activity: Activity,
    private val payType: Int,
    private val callback: (type: Int /*1 提现 0 放弃提现*/) -> Unit
) : CenterPopupView(activity) {

    /**
     * Stays null until onCreate binds contentView.
     */
    var binding: DialogRedWithdrawBinding? = null

    override fun getImplLayoutId() = R.layout.dialog_red_withdraw

    private fun onCancelClick(view: View) {
        callback.invoke(0)
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(contentView)
        binding?.apply {
            // A payType of 2 picks red_zfb_small; any other value falls back to icon_wx, drawn at
            // the start side.
            tvPayType.setCompoundDrawablesRelativeWithIntrinsicBounds(if (payType == 2) R.mipmap.red_zfb_small else R.mipmap.icon_wx, 0, 0, 0)
            btnCancel.setOnClickListener { onCancelClick(it) }
            // Confirm sends 1 through debounceClick with a 500 ms window, while cancel uses a
            // plain listener and sends 0.
            ensureTv.debounceClick(500L) { callback.invoke(1); dismiss() }
        }
    }
}
