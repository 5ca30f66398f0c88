/*
 * Custom RelativeLayout that inflates a battery temperature scan screen into itself, driven
 * through states the host calls in turn. startBatteryScan plays a Lottie asset, and
 * startCountAnimation counts a percentage from 0 to 100 over two seconds. refreshTemperature and
 * showScanning show a reading, and showResult swaps to the result panel. temperature and
 * downTemperature are shared between refreshTemperature and showResult, and decayFactor halves on
 * each of those calls, so every later cooling step is half the previous one. Clicks on the two
 * action labels are forwarded to a PowerScanListener.
 */
package com.garrilix.sksc.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garrilix.common.utils.BatteryUtils;
import com.garrilix.common.utils.RandomUtils;
import com.garrilix.sksc.R;

public class PowerScanView extends RelativeLayout implements View.OnClickListener {

    TextView detailText;
    TextView speedUpText;
    TextView contentText;
    public View startLayout;
    public View resultLayout;
    LottieAnimationView progressAnimation;
    LottieAnimationView scanAnimation;
    TextView unitText;
    TextView presentText;
    TextView contentDoneText;
    TextView resultNumText;
    ValueAnimator animator;
    /**
     * Used to inflate the layout and to read the battery temperature.
     */
    private Context context;
    ImageView topImage;

    /**
     * 0 means no reading yet; refreshTemperature computes one only while it is 0.
     */
    private float temperature = 0f;
    /**
     * Cooling amount last computed, always 5 times decayFactor.
     */
    public float downTemperature = 0f;
    /**
     * Halved before each use, so the first downTemperature is 2.5, then 1.25, then 0.625.
     */
    private float decayFactor = 1f;

    public PowerScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void hide() {
        this.setVisibility(GONE);
    }

    private void initViews() {
        // Passing this as parent attaches the layout's views directly to this view, so the lookups
        // below search this hierarchy.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_anmation_power, this);

        scanAnimation = rootView.findViewById(R.id.ll_anmation_scan);
        progressAnimation = rootView.findViewById(R.id.ll_anmation_progress);

        contentText = rootView.findViewById(R.id.tv_content);
        unitText = rootView.findViewById(R.id.present_content);
        presentText = rootView.findViewById(R.id.present);
        contentDoneText = rootView.findViewById(R.id.tv_content_done);
        speedUpText = rootView.findViewById(R.id.speedUpTv);
        detailText = rootView.findViewById(R.id.tv_detail);
        startLayout = rootView.findViewById(R.id.ll_anmation_start);
        resultLayout = rootView.findViewById(R.id.ll_result);
        resultNumText = rootView.findViewById(R.id.tv_result_num);
        topImage = rootView.findViewById(R.id.iv_top);

        // Only these two labels react to clicks; onClick tells them apart by id.
        detailText.setOnClickListener(this);
        speedUpText.setOnClickListener(this);
    }

    private PowerScanListener listener;

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.tv_detail) {

            // Hides after the 1000 ms fade-out, so the view leaves layout only once it is already
            // invisible.
            new Handler().postDelayed(this::hide, 1000);
            YoYo.with(Techniques.FadeOut).duration(1000).playOn(this);
            // The listener is optional; the view still updates itself when none is set.
            if (listener != null) {
                listener.onDetailClicked();
            }
        } else if (id == R.id.speedUpTv) {

            if (listener != null) {
                listener.onSpeedUpClicked();
            }

            // Both action labels stay hidden until showScanning or showDetail shows them again.
            speedUpText.setVisibility(GONE);
            contentText.setText("正在为手机降温");
            detailText.setVisibility(GONE);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the count so its update listener no longer touches a detached layout.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void setContentDone(String contentDone) {
        // Made visible even for empty text, in which case the previous text stays.
        contentDoneText.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(contentDone)) {
            return;
        }
        // FROM_HTML_MODE_COMPACT needs API 24; older releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentDoneText.setText(Html.fromHtml(contentDone, Html.FROM_HTML_MODE_COMPACT));
        } else {
            contentDoneText.setText(Html.fromHtml(contentDone));
        }
    }

    public void setPresent(String present) {
        // Null or empty input leaves the current value untouched.
        if (TextUtils.isEmpty(present)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            presentText.setText(Html.fromHtml(present, Html.FROM_HTML_MODE_COMPACT));
        } else {
            presentText.setText(Html.fromHtml(present));
        }

    }

    public void setPowerScanListener(PowerScanListener listener) {
        this.listener = listener;
    }

    public void refreshTemperature() {
        // First call: decayFactor goes from 1 to 0.5 and downTemperature becomes 2.5.
        decayFactor = decayFactor / 2;
        downTemperature = 5 * decayFactor;
        Log.e("scanlog", "mDownTemperature:" + downTemperature);
        // The reading is taken once and later calls only recompute downTemperature; for example, a
        // reported 350 gives 35.0 plus randomInt(4, 8) plus 2.5.
        if (temperature == 0f) {
            // battery temperature is reported in tenths of a degree
            temperature = BatteryUtils.getBatteryTemperature(context) / 10f + RandomUtils.randomInt(4, 8) + this.downTemperature;
        }
        // One decimal place, formatted with the default locale.
        setPresent(String.format("%.1f", temperature));
    }

    public void showResult() {
        progressAnimation.setVisibility(GONE);
        scanAnimation.setVisibility(INVISIBLE);

        startLayout.setVisibility(GONE);
        resultLayout.setVisibility(VISIBLE);
        resultNumText.setText("成功降温" + String.format("%.1f", downTemperature) + "℃");
        topImage.setVisibility(VISIBLE);
        topImage.setImageResource(R.mipmap.icon_temp_result);
        // Sets the unit label and stops the scan animation.
        showDegreeUnit();
        // Readings above 100 are divided by ten before subtracting: 380.0 with downTemperature 2.5
        // becomes 35.5, while 42.5 becomes 40.0.
        if (temperature > 100) {
            temperature = (float) (temperature / 10.0 - downTemperature);
        } else {
            temperature = temperature - downTemperature;
        }
        presentText.setText(String.format("%.1f", temperature));

        // Halves again after use; after one refresh and one result, decayFactor is 0.25 and
        // downTemperature is 1.25.
        decayFactor = decayFactor / 2;
        downTemperature = 5 * decayFactor;

    }

    public void showScanning() {

        scanAnimation.setVisibility(INVISIBLE);
        topImage.setVisibility(VISIBLE);

        startLayout.setVisibility(VISIBLE);
        resultLayout.setVisibility(GONE);


        speedUpText.setVisibility(VISIBLE);
        detailText.setVisibility(VISIBLE);

        contentText.setText("当前电池温度");
        topImage.setImageResource(R.mipmap.icon_temp_top);
    }


    public void showDegreeUnit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unitText.setText(Html.fromHtml("℃", Html.FROM_HTML_MODE_COMPACT));
        } else {
            unitText.setText(Html.fromHtml("℃"));
        }
        scanAnimation.cancelAnimation();

    }

    public void startCountAnimation() {

        // Each run replaces the field, so onDetachedFromWindow only cancels the latest animator.
        animator = ValueAnimator.ofInt(0, 100);

        animator.setDuration(2000);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override

            public void onAnimationUpdate(ValueAnimator animation) {
                int percent = (int) animation.getAnimatedValue();
                // At the last value the top image takes the scan animation's place.
                if (percent == 100) {
                    scanAnimation.setVisibility(INVISIBLE);
                    topImage.setVisibility(VISIBLE);
                }
                // Writes the percentage into the same label that later shows the temperature.
                setPresent(String.valueOf(percent));

            }

        });

        animator.start();

    }

    public void startBatteryScan() {
        // Images referenced by the JSON load from this assets folder, which is set before the
        // animation.
        scanAnimation.setImageAssetsFolder("battery_scan");
        scanAnimation.setAnimation("battery_scan.json");
        scanAnimation.setVisibility(VISIBLE);
        // The top image and scan animation take turns; the end of the count and showResult swap
        // them back.
        topImage.setVisibility(GONE);
        scanAnimation.playAnimation();
        contentText.setVisibility(VISIBLE);
    }

    public void showDetail() {

        topImage.setVisibility(VISIBLE);
        speedUpText.setVisibility(VISIBLE);
        detailText.setVisibility(VISIBLE);
        contentText.setText("当前电池温度");
    }

    public void showProgress() {
        // Only shows the progress animation; showResult hides it again.
        progressAnimation.setVisibility(VISIBLE);
    }

    public interface PowerScanListener {

        void onDetailClicked();

        void onSpeedUpClicked();
    }
}
