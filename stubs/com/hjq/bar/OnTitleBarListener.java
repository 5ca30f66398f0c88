package com.hjq.bar;

/** Stand-in for TitleBar's listener (com.hjq.bar, not served here): ᦞ is the left view's click. */
public interface OnTitleBarListener {
    default void ᦞ(TitleBar titleBar) {
    }
}
