/*
 * Draws a rounded progress bar: a background rounded rect, then a filled rect whose size is
 * progress/max of the bar. With orientation 0 it grows left to right, otherwise bottom to top.
 * onMeasure stores the size in roundWidth/roundHeight, onSizeChanged builds the rounded clip path
 * from them, and onDraw clips with it when the radius is positive. setStartEndColor switches the
 * fill to a cached mirrored gradient. startAnimation runs an endless 3-second linear sweep of the
 * progress from 1 to 100 while isStart is set; stopAnimation or setIsFull cancel it, and detaching
 * pauses it until the view is attached again.
 */
package com.garrilix.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.garrilix.common.R;

/**
 * 电池进度条
 *
 */
public class BatteryProgressView extends View {
    //进度颜色
    private int progressColor;
    //背景颜色
    private int bgColor;
    //展示方向
    private int barOrientation;
    //圆角大小
    private float round;

    /**
     * Progress is clamped to this, so with the default 100 a value of 100 fills the bar.
     */
    private float max = 100;
    private int startColor;
    private int endColor;
    /**
     * Set by setStartEndColor; nothing in the class turns it back to false.
     */
    private boolean isGradient;
    /**
     * Gates animator updates and keeps startAnimation from starting a second animator.
     */
    private boolean isStart;

    /**
     * Sizes stored by onMeasure; drawing and the clip path use these, not getWidth/getHeight.
     */
    private int roundWidth;
    private int roundHeight;

    private float progress;
    private RectF rf;
    private Paint paint;
    private Path clipPath;
    private Matrix matrix;

    /**
     * Colours the cached gradient was built from. Both start at 0, so the first gradient draw
     * builds one unless both colours are 0.
     */
    private int currentSColor;
    private int currentEColor;

    private LinearGradient normalGradient;

    /**
     * Replaced by a new animator on each startAnimation.
     */
    private ValueAnimator mAnimator;

    public BatteryProgressView(Context context) {
        this(context, null);
    }

    public BatteryProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatteryProgressView);

        progressColor = typedArray.getColor(R.styleable.BatteryProgressView_bpvProgressColor, Color.GREEN);
        bgColor = typedArray.getColor(R.styleable.BatteryProgressView_bpvBackgroundColor, Color.TRANSPARENT);
        barOrientation = typedArray.getInt(R.styleable.BatteryProgressView_bpvOrientation, 0);
        round = typedArray.getDimension(R.styleable.BatteryProgressView_bpvRoundRadius, 0);
        // 释放资源
        typedArray.recycle();

        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rf = new RectF();
        clipPath = new Path();
    }

    private void setValueAnimator() {
        // Sweeps 1 to 100 regardless of max; with max 50 the bar stays full for the second half of
        // each cycle, and each repeat jumps back to 1.
        mAnimator = ValueAnimator.ofFloat(1, 100);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(3000);
        // Runs until stopAnimation or setIsFull cancels it.
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
           updateProgress(animation);
        });
    }

    private void updateProgress(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        // Updates that arrive after stopAnimation cleared the flag are ignored.
        if (isStart) {
            setProgress(value);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clipping only matters for rounded corners; clipPath is built in onSizeChanged.
        if (round > 0) {
            canvas.clipPath(clipPath);
        }

        try {
            //画背景框
            rf.set(0, 0, roundWidth, roundHeight);
            paint.setShader(null);
            paint.setColor(bgColor);
            canvas.drawRoundRect(rf, round, round, paint);
            //画进度条
            float currentProgress = progress / max;

            // Example: progress 30, max 100 gives 0.3; horizontal width 200 ends the fill at x 60,
            // vertical height 50 starts it at y 35.
            if(barOrientation == 0) {
                rf.set(0, 0, roundWidth * currentProgress, roundHeight);
            } else {
                rf.set(0, roundHeight - roundHeight * currentProgress, roundWidth, roundHeight);
            }

            // Zero progress still draws, but transparent, leaving only the background.
            if (currentProgress != 0) {
                if (isGradient) {
                    // The gradient is rebuilt only when the colours change, not on every frame.
                    if (startColor != currentSColor || endColor != currentEColor) {
                        currentSColor = startColor;
                        currentEColor =  endColor;
                        // Runs down the vertical axis over two thirds of the height and mirrors
                        // back and forth beyond that.
                        normalGradient = new LinearGradient(0, 0, 0,
                                roundHeight * 2 / 3, startColor, endColor, Shader.TileMode.MIRROR);
                        // Made once, so the rotation keeps the orientation and the size of the
                        // first gradient build; the centres use integer division, so a width of
                        // 101 rotates about x 50.
                        if (matrix == null) {
                            matrix = new Matrix();
                            if(barOrientation == 0) {
                                matrix.setRotate(180, roundWidth / 2, roundHeight / 2);
                            } else {
                                matrix.setRotate(90, roundWidth / 2, roundHeight / 2);
                            }
                        }

                        normalGradient.setLocalMatrix(matrix);
                    }

                    // The shader supplies the fill colours; the paint colour's alpha still
                    // applies.
                    paint.setColor(progressColor);
                    paint.setShader(normalGradient);

                } else {
                    paint.setShader(null);
                    paint.setColor(progressColor);
                }
            } else {
                paint.setShader(null);
                paint.setColor(Color.TRANSPARENT);
            }
            canvas.drawRoundRect(rf, round, round, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST takes the whole available size, so wrap_content fills the parent; UNSPECIFIED
        // gives 0 and the bar vanishes.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            roundWidth = width;
        } else {
            roundWidth = 0;
        }
        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            roundHeight = height;
        } else {
            roundHeight = 0;
        }
        setMeasuredDimension(roundWidth, roundHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the measured fields, not w/h, and reuses rf, which onDraw resets before its own
        // use.
        rf.set(0, 0, roundWidth, roundHeight);
        clipPath.reset();
        clipPath.addRoundRect(rf, round, round, Path.Direction.CW);
    }


    public void setProgressColor(int progressColor) {
        // Doesn't redraw; the new colour shows on the next invalidate, such as the next
        // setProgress. setStartEndColor behaves the same way.
        this.progressColor = progressColor;
    }

    public void setIsFull() {
        // Stopping first stops the animator from overwriting the full value on its next frame; 100
        // is still clamped to max.
        stopAnimation();
        setProgress(100);
    }

    public void setStartEndColor(int startColor, int endColor) {
        this.isGradient = true;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public synchronized void setMax(float max) {
        // Zero is accepted; only negatives are rejected.
        if (max < 0) {
            throw new IllegalArgumentException("value can not be negative");
        }
        this.max = max;
    }

    public synchronized void setProgress(float progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("value can not be negative");
        }
        // Example: max 80 and progress 95 stores 80, a full bar.
        this.progress = Math.min(progress, max);
        // postInvalidate works from any thread, so progress can be set off the UI thread.
        postInvalidate();
    }


    public void startAnimation() {
        if(isStart) {
            return;
        }
        // Each start builds a fresh animator; a cancelled one is replaced, not restarted.
        setValueAnimator();
        isStart = true;
        mAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAnimator != null) {
            // resume only restarts a paused animator, so one cancelled by stopAnimation stays
            // stopped.
            mAnimator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A running animation pauses while the view is off the window and goes on when it is back.
        if (mAnimator != null) {
            mAnimator.pause();
        }
        super.onDetachedFromWindow();
    }

    public void stopAnimation() {
        // Cleared before cancelling so any update that still arrives is ignored.
        isStart = false;
        if(mAnimator != null)
        {
            mAnimator.cancel();
        }
    }
}
