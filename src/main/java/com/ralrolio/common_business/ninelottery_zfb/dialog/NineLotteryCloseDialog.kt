/*
 * Shows a full-screen popup with two choices and reports the user's pick through callback, with 0
 * for the cancel view and 1 for the confirm view. onCreate dims the window behind the popup, binds
 * the layout, and wires both views. Each click dismisses the popup before it invokes callback, so
 * the caller gets its answer as the popup starts closing.
 */
package com.ralrolio.common_business.ninelottery_zfb.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogNineLotteryCloseBinding
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.ClickIntercept
import unnamed.debounceClick

@SuppressLint("ViewConstructor")
class NineLotteryCloseDialog(activity: Activity, private val callback: (Int) -> Unit) : FullScreenPopupView(activity) {
    /**
     * Stays null until onCreate binds popupImplView.
     */
    var binding: DialogNineLotteryCloseBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_nine_lottery_close
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppContext.context)
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.apply {
            val layoutParams = window?.attributes
            // A dimAmount of 0.7 darkens what lies behind the popup. FLAG_DIM_BEHIND must also be
            // set for the dim to show.
            layoutParams!!.dimAmount = 0.7f
            dialog?.window?.attributes = layoutParams
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            // Both views use the same 500 ms debounce on taps.
            binding?.tvCancel?.debounceClick(500L) @ClickIntercept {
                dismiss()
                callback(0)
            }
            binding?.tvConfirm?.debounceClick(500L) @ClickIntercept {
                // The callback does not fire on dismissal by other means, such as the back key, so
                // the caller hears nothing then.
                dismiss()
                callback(1)
            }
        }

    }
}
