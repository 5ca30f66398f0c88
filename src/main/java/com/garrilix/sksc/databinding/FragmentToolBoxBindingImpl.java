/*
 * Connects the two tool entries to a ToolClickHandler. Setting the handler asks for a rebind, and
 * the rebind gives each text view a listener that calls the handler's matching method.
 */
package com.garrilix.sksc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.garrilix.sksc.R;
import com.garrilix.sksc.ui.fragment.ToolBoxFragment;

public class FragmentToolBoxBindingImpl extends FragmentToolBoxBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, so two views need 3 slots.
        sViewsWithIds.put(R.id.tvBatteryCheck, 1);
        sViewsWithIds.put(R.id.tvTempCooling, 2);
    }

    public FragmentToolBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentToolBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickHandler(ToolBoxFragment.ToolClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        // The listeners change only when executeBindings runs on the rebind, not at the moment of
        // the call.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The handler is read once, so both listeners use the same one. A null handler removes
        // both listeners.
        ToolBoxFragment.ToolClickHandler clickHandler = mClickHandler;
        tvBatteryCheck.setOnClickListener(clickHandler == null ? null : v -> clickHandler.openBatteryCheck());
        tvTempCooling.setOnClickListener(clickHandler == null ? null : v -> clickHandler.openTempCooling());
    }
}
