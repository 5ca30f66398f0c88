/*
 * Concrete top-bar binding. The constructor maps the seven views by id into the fields of
 * LayoutTopRewardBinding. The layout binds no variables or LiveData, so executeBindings has
 * nothing to write. The views therefore change only through code that reaches them via those
 * fields.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.garrilix.walk.R;

public class LayoutTopRewardBindingImpl extends LayoutTopRewardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 7, with slot 0 the root, so mapBindings is asked for 8 entries.
        sViewsWithIds.put(R.id.flStatusBar, 1);
        sViewsWithIds.put(R.id.gpExp, 2);
        sViewsWithIds.put(R.id.ivExp, 3);
        sViewsWithIds.put(R.id.ivMoney, 4);
        sViewsWithIds.put(R.id.pbExp, 5);
        sViewsWithIds.put(R.id.tvLevel, 6);
        sViewsWithIds.put(R.id.tvMoney, 7);
    }

    public LayoutTopRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutTopRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Empty because the layout has no binding expressions. The invalidateAll in the constructor
     * still schedules the normal bind pass, which does nothing here.
     */
    @Override
    protected void executeBindings() {
    }
}
