package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/** Stand-in for XPopup's BottomPopupView (not served here): the content sits at the bottom, full width. */
public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        // The content cannot be dragged down to close here, unlike XPopup's BottomPopupView, where
        // dragging is on by default.
        return Gravity.BOTTOM;
    }
}
