/*
 * Concrete wallpaper-preview binding. The constructor maps three views by id, and executeBindings
 * observes the view model's full-screen flag to hide or show the title bar. Setting either
 * variable stores it and schedules a rebind, but only the view model affects what executeBindings
 * writes.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.WallpaperDetailFragment;
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel;
import com.hjq.bar.TitleBar;

public class FragmentWallpaperDetailBindingImpl extends FragmentWallpaperDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3, with slot 0 the root; hence the 4 passed to mapBindings.
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.wallpaperContainer, 3);
    }

    public FragmentWallpaperDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentWallpaperDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (View) bindings[1]
            , (TitleBar) bindings[2]
            , (FrameLayout) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(WallpaperDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    @Override
    public void setClick(WallpaperDetailFragment.ClickProxy click) {
        this.mClick = click;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        WallpaperDetailViewModel viewModel = mViewModel;
        // With no view model, showAll is null. That drops any earlier registration in slot 0 and
        // leaves the title bar visible.
        MutableLiveData<Boolean> showAll = viewModel == null ? null : viewModel.showAllScreen();
        updateLiveDataRegistration(0, showAll);
        // Only an explicit true hides the bar. False and an unset value both show it, so leaving
        // full screen brings it back on the next pass.
        titleBar.setVisibility(showAll != null && Boolean.TRUE.equals(showAll.getValue()) ? View.GONE : View.VISIBLE);
    }
}
