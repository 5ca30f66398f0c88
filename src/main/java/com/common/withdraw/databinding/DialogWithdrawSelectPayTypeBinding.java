/*
 * Holds seven views of one layout as public final fields, set once by the protected constructor
 * that DialogWithdrawSelectPayTypeBindingImpl calls with the views it mapped from the inflated
 * tree.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawSelectPayTypeBinding extends ViewDataBinding {
    public final TextView cbAlpay;
    public final TextView cbWx;
    public final ImageView ivAlpay;
    public final ImageView ivClose;
    public final ImageView ivWx;
    public final TextView tvConfirm;
    public final TextView tvMoneyTip;

    /**
     * Arguments arrive in the order of bindings[1] to bindings[7]. Swapping two of the same type
     * would still compile but point fields at the wrong views.
     */
    protected DialogWithdrawSelectPayTypeBinding(Object bindingComponent, View root, int localFieldCount, TextView cbAlpay, TextView cbWx, ImageView ivAlpay, ImageView ivClose, ImageView ivWx, TextView tvConfirm, TextView tvMoneyTip) {
        super(bindingComponent, root, localFieldCount);
        this.cbAlpay = cbAlpay;
        this.cbWx = cbWx;
        this.ivAlpay = ivAlpay;
        this.ivClose = ivClose;
        this.ivWx = ivWx;
        this.tvConfirm = tvConfirm;
        this.tvMoneyTip = tvMoneyTip;
    }
}
