/*
 * Holds four views of its layout as public final fields, filled once by the protected constructor
 * that DialogWithdrawTipBindingImpl calls. It adds no variables or bindings of its own.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawTipBinding extends ViewDataBinding {
    public final ImageView ivClose;
    public final TextView tvContent;
    public final TextView tvOk;
    public final TextView tvTitle;

    protected DialogWithdrawTipBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivClose, TextView tvContent, TextView tvOk, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }
}
