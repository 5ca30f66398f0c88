/*
 * Looks up the progress text and the title bar once through their ids and keeps no bound values.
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
import com.hjq.bar.TitleBar;

public class FragmentToolBatteryCheckBindingImpl extends FragmentToolBatteryCheckBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 is the progress text and slot 2 the title bar; slot 0 is the root, which makes 3
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progressText, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
    }

    public FragmentToolBatteryCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentToolBatteryCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TitleBar) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Ties this binding to the root view so it can be found from the view later.
        setRootTag(root);
        // Marks everything dirty so executeBindings runs once; it is empty here.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
    }
}
