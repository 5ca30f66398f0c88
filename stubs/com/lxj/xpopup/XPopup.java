package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/** Stand-in for XPopup's entry point (com.lxj.xpopup, not served here). */
public class XPopup {
    public static class Builder {
        private boolean dismissOnTouchOutside = true;
        private Integer shadowBgColor;
        private int statusBarHeight;
        private int navigationBarHeight;

        /**
         * The context is dropped here, whereas XPopup's Builder keeps it.
         */
        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder shadowBgColor(int color) {
            shadowBgColor = color;
            return this;
        }

        /** The status bar's height: the popup keeps its content below it. */
        public Builder statusBarHeight(int height) {
            statusBarHeight = height;
            return this;
        }

        /** The navigation bar's height: the popup keeps its content above it. */
        public Builder navigationBarHeight(int height) {
            navigationBarHeight = height;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.setDismissOnTouchOutside(dismissOnTouchOutside);
            if (shadowBgColor != null) {
                popup.setBackgroundColor(shadowBgColor);
            }
            popup.setPadding(0, statusBarHeight, 0, navigationBarHeight);
            return popup;
        }
    }
}
