package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for TitleBar (com.hjq.bar, not served here): a bar with a "返回" left view and the
 * title given as android:title; a tap on the left view reaches the listener.
 */
public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private OnTitleBarListener listener;

    /**
     * No right view is built, so unlike TitleBar there is no getRightView and no right or title
     * click.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.title});
        TextView titleView = new TextView(context);
        titleView.setText(array.getText(0));
        array.recycle();
        titleView.setTextSize(18);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        leftView = new TextView(context);
        leftView.setText("返回");
        leftView.setPadding(30, 30, 30, 30);
        leftView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick(this);
            }
        });
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public TextView getLeftView() {
        return leftView;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }
}
