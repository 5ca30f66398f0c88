package com.hjq.bar;

/** Stand-in for TitleBar's listener (com.hjq.bar, not served here): the left view's click reaches onLeftClick. */
public interface OnTitleBarListener {
    /**
     * Only the left click is here; TitleBar's own listener also has onTitleClick and onRightClick.
     */
    default void onLeftClick(TitleBar titleBar) {
    }
}
