/*
 * Gives typed access to the withdraw button, the close icon and the money text of a dialog layout,
 * along with the ActionHandler that their clicks go to.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.garrilix.walk.dialog.TargetWithdrawDialog;

public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {
    public final TextView btnWithdraw;
    public final ImageView ivClose;
    public final TextView tvMoney;
    protected TargetWithdrawDialog.ActionHandler mHandler;

    protected DialogTargetWithdrawBinding(Object bindingComponent, View root, int localFieldCount, TextView btnWithdraw, ImageView ivClose, TextView tvMoney) {
        super(bindingComponent, root, localFieldCount);
        this.btnWithdraw = btnWithdraw;
        this.ivClose = ivClose;
        this.tvMoney = tvMoney;
    }

    public abstract void setHandler(TargetWithdrawDialog.ActionHandler handler);

    /**
     * Returns whatever setHandler stored last, or null before the first call.
     */
    public TargetWithdrawDialog.ActionHandler getHandler() {
        return mHandler;
    }
}
