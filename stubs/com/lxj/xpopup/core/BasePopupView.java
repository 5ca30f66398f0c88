package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served here). show() puts the popup in a
 * full-screen dialog over the activity, its implementation layout inside the content view that the
 * subclass places; onCreate runs on the first show, onShow on each. dismiss() closes the dialog,
 * then onDismiss and onDestroy run; the popup can be shown again. As a LifecycleOwner it is
 * resumed while shown.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public Dialog dialog;
    protected View contentView;
    private boolean dismissOnTouchOutside = true;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    public void setDismissOnTouchOutside(boolean dismiss) {
        dismissOnTouchOutside = dismiss;
    }

    protected abstract int getImplLayoutId();

    /** Where the content sits in the popup: a gravity, or -1 to fill it. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    protected int getMaxWidth() {
        return 0;
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    public View getPopupImplView() {
        return contentView;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * The popup appears at once here; XPopup animates it in and calls onShow only after the
     * animation.
     */
    public BasePopupView show() {
        if (dialog != null) {
            return this;
        }
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(this);
        dialog.setOnCancelListener(d -> dismiss());
        if (contentView == null) {
            int gravity = getPopupGravity();
            FrameLayout container = new FrameLayout(getContext());
            container.setClickable(true);
            addView(container, gravity < 0 ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    : new LayoutParams(gravity == Gravity.BOTTOM ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT, gravity));
            contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
            container.addView(contentView);
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        dialog.show();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        return this;
    }

    /**
     * The popup closes at once here, whereas XPopup first plays the dismiss animation and then
     * calls onDismiss.
     */
    public void dismiss() {
        if (dialog == null) {
            return;
        }
        Dialog showing = dialog;
        dialog = null;
        showing.dismiss();
        ((ViewGroup) getParent()).removeView(this);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        onDestroy();
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }
}
