/*
 * Binding for a red-withdraw dialog with three text views, btnCancel, ensureTv and tvPayType,
 * which the generated subclass assigns once.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogRedWithdrawBinding extends ViewDataBinding {
    public final TextView btnCancel;
    public final TextView ensureTv;
    public final TextView tvPayType;

    protected DialogRedWithdrawBinding(Object bindingComponent, View root, int localFieldCount, TextView btnCancel, TextView ensureTv, TextView tvPayType) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.ensureTv = ensureTv;
        this.tvPayType = tvPayType;
    }
}
