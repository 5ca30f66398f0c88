/*
 * Shows short and long toasts through one shared Toast, cancelling the previous one first, so
 * rapid calls replace each other on screen rather than queueing. The show and format methods must
 * run on the main thread; the post variants wrap the same calls in a Runnable on a main-looper
 * Handler so any thread can use them. The format variants run String.format first, and
 * showShortRes loads a string resource from the application context. Styling state in the static
 * fields (gravity, offsets, colours, background) is applied inside showToast on every show.
 * showView builds its own separate Toast.
 */
package com.garrilix.common.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.garrilix.common.R;
import com.garrilix.common.app.AppContext;

import java.lang.ref.WeakReference;

/**
 * Toast 工具类
 */
public final class ToastUtil {
    /**
     * The toast currently on screen, kept so the next show or cancelToast can cancel it.
     */
    private static Toast toast;
    /**
     * Held weakly so a remembered view can still be garbage-collected; once it is, showToast falls
     * back to building a fresh text toast.
     */
    private static WeakReference<View> lastView;
    /**
     * Default placement is bottom and horizontally centred, pushed up by yOffset.
     */
    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private static int xOffset;
    // Default 64dp
    private static int yOffset = (int) (AppContext.instance.getApplicationContext().getResources()
            .getDisplayMetrics().density * 64 + 0.5);
    // 0x12000000 表示未设置颜色
    private static int backgroundColor = 0x12000000;
    /**
     * -1 means no resource; when set it takes precedence over backgroundColor.
     */
    private static int backgroundResource = -1;
    /**
     * Same sentinel as backgroundColor: left at that value the platform's default text colour is
     * used.
     */
    private static int textColor = 0x12000000;
    /**
     * Bound to the main looper so every posted Runnable runs on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 展示一个长长的toast
     *
     * @param msg 显示内容
     */
    public static void showLong(CharSequence msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    /**
     * 展示一个短短的toast
     *
     * @param msg 显示内容
     */
    public static void showShort(CharSequence msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }


    public static void postShort(CharSequence msg) {
        if (null == mainHandler) {
            return;
        }
        // msg is captured now and shown later, when the main thread runs the Runnable.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(msg, Toast.LENGTH_SHORT);
            }
        });
    }


    public static void postLong(CharSequence msg) {
        if (null == mainHandler) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(msg, Toast.LENGTH_LONG);
            }
        });
    }

    public static void postLongFormat(final String msg, final Object... args) {
        if (null == mainHandler) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showFormatted(msg, Toast.LENGTH_LONG, args);
            }
        });
    }

    public static void postShortFormat(final String msg, final Object... args) {
        if (null == mainHandler) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showFormatted(msg, Toast.LENGTH_SHORT, args);
            }
        });
    }

    /**
     * 展示 一个 资源
     */
    public static void showShortRes(@StringRes int stringId, Object... args) {
        // The resource is resolved as a format pattern, e.g. "%1$d files" with 3 becomes "3
        // files".
        showFormattedRes(stringId, Toast.LENGTH_SHORT, args);
    }

    public static void showLongFormat(final String msg, final Object... args) {
        showFormatted(msg, Toast.LENGTH_LONG, args);
    }

    public static void showShortFormat(final String msg, final Object... args) {
        showFormatted(msg, Toast.LENGTH_SHORT, args);
    }

    /**
     * 展示一个自定义布局的 toast
     */
    public static void showCustomToast(Activity act, String msg) {
        // Inflated without a parent, so the root's layout params are not applied.
        View view = LayoutInflater.from(act)
                .inflate(R.layout.view_toast_custom, null);
        ((TextView) view.findViewById(R.id.textView))
                .setText(msg);
        showView(act, view);
    }

    /**
     * 显示一个自己定义的view
     * @param act  上下文
     * @param view 要显示的view
     */
    public static void showView(Activity act, View view) {
        // A separate Toast, not the shared field, so cancelToast cannot cancel it and the gravity
        // and offset settings don't apply; it is always centred.
        Toast toast = new Toast(act);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    private static void showFormattedRes(@StringRes int stringId, int duration, Object... args) {
        showToast(String.format(AppContext.instance.getApplicationContext().getResources().getString(stringId), args), duration);
    }

    private static void showFormatted(String msg, int duration, Object... args) {
        // "Saved %d items" with 5 gives "Saved 5 items"; arguments that don't match the pattern
        // make String.format throw before anything is shown.
        showToast(String.format(msg, args), duration);
    }

    /**
     * 是展示toast的方法
     */
    private static void showToast(CharSequence msg, int duration) {
        // Cancelling first keeps at most one toast from this class visible.
        cancelToast();
        boolean viewReused = false;
        View toastView = lastView != null ? lastView.get() : null;
        // When the remembered view is still alive it is wrapped in a new Toast as it is; msg is
        // only used on the makeText path below.
        if (toastView != null) {
            toast = new Toast(AppContext.instance.getApplicationContext());
            toast.setView(toastView);
            toast.setDuration(duration);
            viewReused = true;
        }
        if (!viewReused) {

            // The span covers the whole text, so every character takes textColor.
            if (0x12000000 != textColor) {
                SpannableString spannableString = new SpannableString(msg);
                spannableString.setSpan(new ForegroundColorSpan(textColor), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                toast = Toast.makeText(AppContext.instance.getApplicationContext(), spannableString, duration);
            } else {
                toast = Toast.makeText(AppContext.instance.getApplicationContext(), msg, duration);
            }
            // Taken from the new toast so the background settings below can be applied to it.
            toastView = toast.getView();
        }
        // A resource wins over a colour; with neither set, the toast's own background is left as
        // it is.
        if (backgroundResource != -1) {
            toastView.setBackgroundResource(backgroundResource);
        } else {
            if (backgroundColor != 0x12000000) {
                toastView.setBackgroundColor(backgroundColor);
            }
        }
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    /**
     * 取消前一个toast
     */
    public static void cancelToast() {
        // Nulled after cancelling so a second call does nothing.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * 当前toast的view，为空时当前没有toast
     */
    public static View getCurrentView() {
        // Prefers the remembered view while it is alive, otherwise the current toast's view; null
        // when neither exists.
        if (lastView != null) {
            View view = lastView.get();
            if (view != null) {
                return view;
            }
        }
        return toast != null ? toast.getView() : null;
    }


}
