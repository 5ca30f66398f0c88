/*
 * Builds the close-dialog binding from an inflated root. The static id table maps each view id to
 * a slot in the array mapBindings returns, and the private constructor casts those slots into the
 * parent's final fields. The layout binds no expressions, so executeBindings has nothing to do.
 */
package com.ralrolio.common_business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralrolio.common_business.R;

public class DialogNineLotteryCloseBindingImpl extends DialogNineLotteryCloseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and slots 1 and 2 hold tvCancel and tvConfirm, so mapBindings is asked
     * for 3 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvCancel, 1);
        sViewsWithIds.put(R.id.tvConfirm, 2);
    }

    public DialogNineLotteryCloseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogNineLotteryCloseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks every binding dirty so that the first pending pass runs executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
    }
}
