/*
 * Shows a withdrawal popup with the configured amount and a withdraw button that either binds
 * Alipay first or withdraws directly, depending on the is_show_zfb_sign_in flag. Clicks go through
 * ActionHandler. The Alipay path reports back through the WithdrawCallback methods, and its
 * success leads to the same vm.requestWithdraw() call as the direct path. Every withdraw result
 * comes back through the observer registered in onCreate. The view model lives in the companion,
 * so all dialog instances share it, and show() builds the popup with the screen's bar heights.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.UserUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogTargetWithdrawBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppConfigModel
import unnamed.PayHelper
import unnamed.Tracker
import unnamed.WithdrawCallback

/**
 * 提现弹窗（TargetWithdrawDialog）
 *
 * 功能：
 * - 展示提现金额（rta_money）
 * - 根据 is_show_zfb_sign_in 控制提现按钮行为
 *   - true  -> 点击时调用 payHelper.bindAlipay()
 *   - false -> 直接调用 vm.requestWithdraw()
 */
@SuppressLint("ViewConstructor")
class TargetWithdrawDialog(
    private val mActivity: Activity,
    private val withdrawResultListener: (String) -> Unit,
    private val closeListener: () -> Unit
) : CenterPopupView(mActivity), WithdrawCallback {

    /**
     * Both are set in onCreate. payHelper gets this dialog as its callback, so bindAlipay outcomes
     * arrive in onAlipaySuccess or onUnauthorized.
     */
    private var binding: DialogTargetWithdrawBinding? = null
    private var payHelper: PayHelper? = null

    // ================================================================
    // Lifecycle
    // ================================================================

    override fun getImplLayoutId(): Int = R.layout.dialog_target_withdraw

    override fun onShow() {
        super.onShow()
        Tracker.getInstance().track(AppContext.instance, "1yuanpopup-show")
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        payHelper = PayHelper(mActivity, this)
        binding?.apply {
            handler = ActionHandler()

            // 提现金额显示
            val amount = "${AppConfigModel.mAppConfigBean?.rta_money ?: "0.00"}元"
            // Only the last character, the 元 suffix, gets a 27dp size span. For "1.00元" the length
            // is 5, so the span covers index 4 to 5; a missing config shows "0.00元".
            val spannable = SpannableString(amount).apply {
                val end = amount.length
                setSpan(AbsoluteSizeSpan(27, true), end - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tvMoney.text = spannable

            // 提现按钮动画
            btnWithdraw.animation = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
        }
        // The dialog is the lifecycle owner, so LiveData delivers results only while the dialog's
        // lifecycle is active.
        observeViewModel()
    }

    private fun observeViewModel() {
        vm.withdrawResult.observe(this) { data ->
            onWithdrawResult(data)
        }
    }

    private fun onWithdrawResult(data: TargetWithdrawResultBean?) {
        // Results can arrive after the host activity is gone, and then nothing is shown. A null
        // result means failure, and the dialog stays open so the user can tap again. On success
        // the listener gets the amount before dismiss, with "0.00" when money is null.
        if (mActivity.isDestroyed) return
        if (data != null) {
            Tracker.getInstance().track(AppContext.instance, "1yuanpopup-withdraw-success")
            AppConfigModel.mAppConfigBean.setRta_is_tx(true)
            withdrawResultListener.invoke(data.money ?: "0.00")
            ToastHelper.showToast("支付宝成功打款${data.money ?: "0.00"}元", true)
            dismiss()
        } else {
            ToastHelper.showToast("支付宝打款失败，请重试")
        }
    }


    // ================================================================
    // Event Callbacks
    // ================================================================

    override fun onAlipaySuccess() {
        if (mActivity.isDestroyed) return
        Tracker.getInstance().track(AppContext.instance, "1yuanpopup-alipay-success")
        // Clearing the flag makes later clicks skip binding and call requestWithdraw directly. The
        // withdraw started here reports back through onWithdrawResult.
        AppConfigModel.mAppConfigBean.setIs_show_zfb_sign_in(false)
        ToastHelper.showToast("绑定支付宝成功")
        vm.requestWithdraw()
    }

    override fun onUnauthorized(message: String) {
        if (mActivity.isDestroyed) return
        ToastHelper.showToast("未授权成功，提现失败")
    }

    /** 按钮点击事件 */
    inner class ActionHandler {
        fun onWithdrawClick() {
            // When the user is not logged in, the tap is ignored without feedback. The flag is
            // compared with true, so a missing config bean goes straight to requestWithdraw.
            if (!UserUtils.isLoggedIn()) return
            Tracker.getInstance().track(AppContext.instance, "1yuanpopup-withdraw")
            if (AppConfigModel.mAppConfigBean?.isIs_show_zfb_sign_in == true) {
                payHelper?.bindAlipay()
            } else {
                vm.requestWithdraw()
            }
        }

        fun onCloseClick() {
            Tracker.getInstance().track(AppContext.instance, "1yuanpopup-close")
            dismiss()
            closeListener.invoke()
        }
    }

    // ================================================================
    // Companion
    // ================================================================
    companion object {
        /**
         * One lazily created view model serves the whole class, so every dialog instance observes
         * and calls the same object.
         */
        private val vm by lazy { LoginViewModel() }

        /** 显示提现弹窗 */
        fun show(
            mActivity: Activity,
            withdrawResultListener: (String) -> Unit,
            closeListener: () -> Unit
        ) {
            // The builder gets the status and navigation bar heights, and asCustom attaches the
            // view before show() is called on it.
            val builder = DialogUtils.createBuilder(mActivity)
            builder.statusBarHeight(ScreenUtils.getStatusBarHeight(mActivity))
            builder.navigationBarHeight(ScreenUtils.getNavBarHeight(mActivity))
            val view = TargetWithdrawDialog(mActivity,withdrawResultListener,closeListener)
            builder.asCustom(view)
            view.show()
        }
    }



}
