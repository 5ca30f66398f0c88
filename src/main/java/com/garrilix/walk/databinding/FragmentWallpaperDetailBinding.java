/*
 * Abstract binding for the wallpaper preview screen. It has fields for the translucent overlay,
 * the title bar and the wallpaper container, plus two variables: the view model and a click proxy.
 * FragmentWallpaperDetailBindingImpl fills the fields and implements both setters; the getters
 * here only return what those setters stored.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.WallpaperDetailFragment;
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel;
import com.hjq.bar.TitleBar;

public abstract class FragmentWallpaperDetailBinding extends ViewDataBinding {
    public final View flTranslucent;
    public final TitleBar titleBar;
    public final FrameLayout wallpaperContainer;
    protected WallpaperDetailViewModel mViewModel;
    protected WallpaperDetailFragment.ClickProxy mClick;

    /**
     * The Impl passes a localFieldCount of 1: the single slot for the full-screen flag.
     */
    protected FragmentWallpaperDetailBinding(Object bindingComponent, View root, int localFieldCount, View flTranslucent, TitleBar titleBar, FrameLayout wallpaperContainer) {
        super(bindingComponent, root, localFieldCount);
        this.flTranslucent = flTranslucent;
        this.titleBar = titleBar;
        this.wallpaperContainer = wallpaperContainer;
    }

    public abstract void setViewModel(WallpaperDetailViewModel viewModel);

    public WallpaperDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(WallpaperDetailFragment.ClickProxy click);

    public WallpaperDetailFragment.ClickProxy getClick() {
        return mClick;
    }

    /**
     * Inflates fragment_wallpaper_detail with the default binding component; attachToRoot true
     * adds the result to root.
     */
    public static FragmentWallpaperDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_wallpaper_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
