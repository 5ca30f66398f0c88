/*
 * Binding for a close dialog whose layout has two text views, tvCancel and tvConfirm, which the
 * generated subclass assigns once from the inflated tree.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogNineLotteryCloseBinding extends ViewDataBinding {
    public final TextView tvCancel;
    public final TextView tvConfirm;

    protected DialogNineLotteryCloseBinding(Object bindingComponent, View root, int localFieldCount, TextView tvCancel, TextView tvConfirm) {
        super(bindingComponent, root, localFieldCount);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }
}
