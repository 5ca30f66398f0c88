/*
 * Binding for a withdraw-success dialog with three views held as final fields; ivBack is held as a
 * TextView, ivNo as an ImageView and tvMoney as a TextView.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogNineWithdrawSuccessBinding extends ViewDataBinding {
    public final TextView ivBack;
    public final ImageView ivNo;
    public final TextView tvMoney;

    protected DialogNineWithdrawSuccessBinding(Object bindingComponent, View root, int localFieldCount, TextView ivBack, ImageView ivNo, TextView tvMoney) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivNo = ivNo;
        this.tvMoney = tvMoney;
    }
}
