/*
 * Gives typed access to the title bar of the fragment_tool_battery_check_result layout, the only
 * view it names.
 */
package com.garrilix.sksc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.sksc.R;
import com.hjq.bar.TitleBar;

public abstract class FragmentToolBatteryCheckResultBinding extends ViewDataBinding {
    public final TitleBar titleBar;

    protected FragmentToolBatteryCheckResultBinding(Object bindingComponent, View root, int localFieldCount, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
    }

    /**
     * With attachToRoot false, the view comes back unattached for the caller to add.
     */
    public static FragmentToolBatteryCheckResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_tool_battery_check_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
