/*
 * Routes the withdraw dialog's two clicks to an ActionHandler. setHandler stores the handler and
 * asks for a rebind, and the rebind sets a listener on the button and on the close icon that
 * forwards to onWithdrawClick and onCloseClick.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.TargetWithdrawDialog;

public class DialogTargetWithdrawBindingImpl extends DialogTargetWithdrawBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, and slots 1 to 3 are the button, the close icon and the money text, so
     * mapBindings gets 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnWithdraw, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.tvMoney, 3);
    }

    public DialogTargetWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogTargetWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Ties this binding to the dialog's root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHandler(TargetWithdrawDialog.ActionHandler handler) {
        this.mHandler = handler;
        // The listeners are replaced only when executeBindings runs on the next rebind.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Both listeners capture this one reference; with no handler set, both clicks are cleared.
        TargetWithdrawDialog.ActionHandler handler = mHandler;
        btnWithdraw.setOnClickListener(handler == null ? null : v -> handler.onWithdrawClick());
        ivClose.setOnClickListener(handler == null ? null : v -> handler.onCloseClick());
    }
}
