/*
 * Base binding for the top reward bar layout, which the picture-guess-idiom screen includes. It
 * holds seven of that layout's views and declares no bound variables. The picture-guess-idiom
 * binding obtains it through DataBindingUtil.bind and exposes it as includeRewardTopBar, and
 * LayoutTopRewardBindingImpl fills these fields.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutTopRewardBinding extends ViewDataBinding {
    public final View flStatusBar;
    public final View gpExp;
    public final ImageView ivExp;
    public final ImageView ivMoney;
    public final ProgressBar pbExp;
    public final TextView tvLevel;
    public final TextView tvMoney;

    /**
     * The Impl passes a localFieldCount of 0, because nothing in this layout is observed.
     */
    protected LayoutTopRewardBinding(Object bindingComponent, View root, int localFieldCount, View flStatusBar, View gpExp, ImageView ivExp, ImageView ivMoney, ProgressBar pbExp, TextView tvLevel, TextView tvMoney) {
        super(bindingComponent, root, localFieldCount);
        this.flStatusBar = flStatusBar;
        this.gpExp = gpExp;
        this.ivExp = ivExp;
        this.ivMoney = ivMoney;
        this.pbExp = pbExp;
        this.tvLevel = tvLevel;
        this.tvMoney = tvMoney;
    }
}
