/*
 * Gives typed access to the video list and the battery texts of the fragment_wallpaper layout.
 * inflate builds it with the default component.
 */
package com.garrilix.sksc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.garrilix.sksc.R;

public abstract class FragmentWallpaperBinding extends ViewDataBinding {
    public final TextView tvCurrentBattery;
    public final TextView tvMore;
    public final TextView tvRemainBattery;
    public final RecyclerView rvVideo;

    protected FragmentWallpaperBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBattery, TextView ivCharge,
            RecyclerView rvVideo, TextView tvCurrentBattery, TextView tvMore, TextView tvRemainBattery) {
        super(bindingComponent, root, localFieldCount);
        this.tvCurrentBattery = tvCurrentBattery;
        this.tvMore = tvMore;
        this.tvRemainBattery = tvRemainBattery;
        this.rvVideo = rvVideo;
    }

    /**
     * Passing false returns the root unattached, so the caller decides where it goes.
     */
    public static FragmentWallpaperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_wallpaper, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
