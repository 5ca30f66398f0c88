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

/** The battery page's views as the page reads them: tvCurrentBattery, tvMore and tvRemainBattery in order. */
public abstract class FragmentWallpaperBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final RecyclerView rvVideo;

    protected FragmentWallpaperBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBattery, TextView ivCharge,
            RecyclerView rvVideo, TextView firstText, TextView secondText, TextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.rvVideo = rvVideo;
    }

    public static FragmentWallpaperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_wallpaper, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
