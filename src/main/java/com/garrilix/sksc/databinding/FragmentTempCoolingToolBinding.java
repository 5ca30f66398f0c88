/*
 * Gives typed access to the back icon and the PowerScanView of the fragment_temp_cooling_tool
 * layout. inflate builds it with the data binding library's default component, and BaseDbFragment
 * calls that method by reflection.
 */
package com.garrilix.sksc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.sksc.R;
import com.garrilix.sksc.view.PowerScanView;

public abstract class FragmentTempCoolingToolBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final PowerScanView powerScanView;

    /**
     * localFieldCount is the number of observable values the binding tracks; the implementation
     * passes 0.
     */
    protected FragmentTempCoolingToolBinding(Object bindingComponent, View root, int localFieldCount, ImageView backIcon, PowerScanView powerScanView) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.powerScanView = powerScanView;
    }

    public static FragmentTempCoolingToolBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_temp_cooling_tool, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
