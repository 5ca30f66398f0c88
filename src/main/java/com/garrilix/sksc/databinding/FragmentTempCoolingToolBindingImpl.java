/*
 * Finds the layout's views once and binds nothing more, because the layout declares no variables.
 */
package com.garrilix.sksc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.garrilix.sksc.R;
import com.garrilix.sksc.view.PowerScanView;

public class FragmentTempCoolingToolBindingImpl extends FragmentTempCoolingToolBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings is
     * asked for 3 slots for two views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.backIcon, 1);
        sViewsWithIds.put(R.id.powerScanView, 2);
    }

    public FragmentTempCoolingToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentTempCoolingToolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (PowerScanView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view; the line
        // above clears the layout's own tag on the root.
        setRootTag(root);
        // Schedules a first run of executeBindings, which does nothing here.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
    }
}
