package com.garrilix.sksc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.garrilix.sksc.R;
import com.garrilix.sksc.ui.fragment.ToolBoxFragment;

public class FragmentToolBoxBindingImpl extends FragmentToolBoxBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvBatteryCheck, 1);
        sViewsWithIds.put(R.id.tvTempCooling, 2);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentToolBoxBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentToolBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setClickHandler(ToolBoxFragment.ToolClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolBoxFragment.ToolClickHandler clickHandler = mClickHandler;
        if ((dirtyFlags & 0x3L) != 0) {
            tvBatteryCheck.setOnClickListener(clickHandler == null ? null : v -> clickHandler.openBatteryCheck());
            tvTempCooling.setOnClickListener(clickHandler == null ? null : v -> clickHandler.openTempCooling());
        }
    }
}
