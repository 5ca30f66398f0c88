/*
 * Holds one close image and five text views of its layout as public final fields, set once by the
 * protected constructor that DialogWithdrawSuccessNewBindingImpl calls with its mapped views.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawSuccessNewBinding extends ViewDataBinding {
    public final ImageView ivClose;
    public final TextView tvAliPay;
    public final TextView tvContent;
    public final TextView tvContinueWithdraw;
    public final TextView tvMoney;
    public final TextView tvTitle;

    /**
     * Argument order must match the subclass's slots 1 to 6, or views of equal type would be
     * swapped without any error.
     */
    protected DialogWithdrawSuccessNewBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivClose, TextView tvAliPay, TextView tvContent, TextView tvContinueWithdraw, TextView tvMoney, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.tvAliPay = tvAliPay;
        this.tvContent = tvContent;
        this.tvContinueWithdraw = tvContinueWithdraw;
        this.tvMoney = tvMoney;
        this.tvTitle = tvTitle;
    }
}
