/*
 * Gives typed access to the battery check and temp cooling entries of the fragment_tool_box layout
 * and holds the ToolClickHandler that their clicks call.
 */
package com.garrilix.sksc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.sksc.R;
import com.garrilix.sksc.ui.fragment.ToolBoxFragment;

public abstract class FragmentToolBoxBinding extends ViewDataBinding {
    public final TextView tvBatteryCheck;
    public final TextView tvTempCooling;
    /**
     * setClickHandler in the implementation writes this field, and executeBindings reads it.
     */
    protected ToolBoxFragment.ToolClickHandler mClickHandler;

    protected FragmentToolBoxBinding(Object bindingComponent, View root, int localFieldCount, TextView tvBatteryCheck, TextView tvTempCooling) {
        super(bindingComponent, root, localFieldCount);
        this.tvBatteryCheck = tvBatteryCheck;
        this.tvTempCooling = tvTempCooling;
    }

    public abstract void setClickHandler(ToolBoxFragment.ToolClickHandler clickHandler);

    public static FragmentToolBoxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_tool_box, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
