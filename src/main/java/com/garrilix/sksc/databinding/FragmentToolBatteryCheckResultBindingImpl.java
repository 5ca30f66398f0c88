/*
 * Finds the title bar once and binds nothing more.
 */
package com.garrilix.sksc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.garrilix.sksc.R;
import com.hjq.bar.TitleBar;

public class FragmentToolBatteryCheckResultBindingImpl extends FragmentToolBatteryCheckResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and slot 1 the title bar, so mapBindings is asked for 2 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 1);
    }

    public FragmentToolBatteryCheckResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentToolBatteryCheckResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TitleBar) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Ties this binding to its root view for later lookup.
        setRootTag(root);
        // Requests one pass of the empty executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
    }
}
