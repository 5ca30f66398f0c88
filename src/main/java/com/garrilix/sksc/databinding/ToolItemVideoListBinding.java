/*
 * Declares the typed binding for the tool_item_video_list layout, exposing its one image view as
 * ivDetail. It also offers static bind and inflate entry points. The overloads without a component
 * delegate to their component-taking versions with DataBindingUtil's default component. Those
 * versions cast whatever ViewDataBinding the library builds for that layout id to this type.
 */
package com.garrilix.sksc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.sksc.R;

public abstract class ToolItemVideoListBinding extends ViewDataBinding {
    /**
     * Set once at construction from the bound view hierarchy.
     */
    public final AppCompatImageView ivDetail;

    /**
     * localFieldCount is how many observable fields the subclass tracks;
     * ToolItemVideoListBindingImpl passes 0.
     */
    protected ToolItemVideoListBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView ivDetail) {
        super(bindingComponent, root, localFieldCount);
        this.ivDetail = ivDetail;
    }

    public static ToolItemVideoListBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolItemVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolItemVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view.
        return (ToolItemVideoListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_item_video_list, root, attachToRoot, component);
    }

    @Deprecated
    public static ToolItemVideoListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from tool_item_video_list.
        return (ToolItemVideoListBinding) ViewDataBinding.bind(component, view, R.layout.tool_item_video_list);
    }

    @Deprecated
    @NonNull
    public static ToolItemVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // view itself.
        return (ToolItemVideoListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_item_video_list, null, false, component);
    }

    @NonNull
    public static ToolItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
