/*
 * Gives typed access to the progress text and the title bar of the fragment_tool_battery_check
 * layout, built by inflate with the data binding library's default component.
 */
package com.garrilix.sksc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.sksc.R;
import com.hjq.bar.TitleBar;

public abstract class FragmentToolBatteryCheckBinding extends ViewDataBinding {
    public final TextView progressText;
    public final TitleBar titleBar;

    /**
     * The views arrive in the order the implementation reads them from its bindings array.
     */
    protected FragmentToolBatteryCheckBinding(Object bindingComponent, View root, int localFieldCount, TextView progressText, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.progressText = progressText;
        this.titleBar = titleBar;
    }

    public static FragmentToolBatteryCheckBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_tool_battery_check, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
