/*
 * Concrete binding for the picture-guess-idiom screen. The constructor maps the inflated views to
 * the fields of FragmentAnswerPicGuessIdiomBinding. executeBindings writes the view model's
 * LiveData into the texts, the picture, the progress bar and the four packet cells. Each setter
 * stores its variable and calls requestRebind, so executeBindings runs again later with both
 * variables. The helpers value, text and isTrue register every LiveData they read under a fixed
 * local field id, so a change to any of them triggers another pass.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.garrilix.common.utils.ImageLoader;
import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment;
import com.garrilix.walk.home.viewmodel.AnswerPicGuessIdiomViewModel;

public class FragmentAnswerPicGuessIdiomBindingImpl extends FragmentAnswerPicGuessIdiomBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the ids take slots 1 to 18 and the array has 19 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flGuide, 1);
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.includeRewardTopBar, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.ivPicture, 5);
        sViewsWithIds.put(R.id.llRedPaper, 6);
        sViewsWithIds.put(R.id.pbProgress, 7);
        sViewsWithIds.put(R.id.redPaper1, 8);
        sViewsWithIds.put(R.id.redPaper2, 9);
        sViewsWithIds.put(R.id.redPaper3, 10);
        sViewsWithIds.put(R.id.redPaper4, 11);
        sViewsWithIds.put(R.id.rvAnswer, 12);
        sViewsWithIds.put(R.id.rvIdiom, 13);
        sViewsWithIds.put(R.id.tvProgress, 14);
        sViewsWithIds.put(R.id.tvRedNum, 15);
        sViewsWithIds.put(R.id.tvRemove, 16);
        sViewsWithIds.put(R.id.tvTip, 17);
        sViewsWithIds.put(R.id.tvWithdrawal, 18);
    }

    public FragmentAnswerPicGuessIdiomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentAnswerPicGuessIdiomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 local fields, one for each distinct id 0 to 13 used in executeBindings; observing
        // another LiveData needs a new id and a larger count. Slot 3 is the included top bar, so
        // its own binding is obtained with DataBindingUtil.bind rather than with a plain cast.
        super(bindingComponent, root, 14
            , (View) bindings[1]
            , (View) bindings[2]
            , DataBindingUtil.<LayoutTopRewardBinding>bind((View) bindings[3])
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (View) bindings[6]
            , (ProgressBar) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            );
        ((View) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Marks everything dirty, so the first pending bind runs executeBindings even before any
        // setter is called.
        invalidateAll();
    }

    @Override
    public void setViewModel(AnswerPicGuessIdiomViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    @Override
    public void setClickProxy(AnswerPicGuessIdiomFragment.ClickHandler clickProxy) {
        this.mClickProxy = clickProxy;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        AnswerPicGuessIdiomViewModel viewModel = mViewModel;
        AnswerPicGuessIdiomFragment.ClickHandler clickProxy = mClickProxy;
        // Listeners are replaced on every pass and cleared when no handler is set, so after a
        // rebind no view keeps a handler that was swapped out.
        ivClose.setOnClickListener(clickProxy == null ? null : v -> clickProxy.onCloseClick());
        tvTip.setOnClickListener(clickProxy == null ? null : v -> clickProxy.onTipClick());
        tvRemove.setOnClickListener(clickProxy == null ? null : v -> clickProxy.onRemoveClick());
        llRedPaper.setOnClickListener(clickProxy == null ? null : v -> clickProxy.onAnswerRewardClick());
        // Without a view model, the texts, picture and progress keep whatever they last showed;
        // only the listeners above change.
        if (viewModel == null) {
            return;
        }
        // text turns a missing value into an empty string, so an unset withdrawalText shows the
        // prefix with nothing after it.
        tvWithdrawal.setText("提现门槛 " + text(0, viewModel.getWithdrawalText()));
        // For example, progressText "3/10" and remainingText "2" give "3/10 · 还有2领红包".
        tvProgress.setText(text(1, viewModel.getProgressText()) + " · 还有" + text(2, viewModel.getRemainingText()) + "领红包");
        ImageLoader.load(ivPicture, text(3, viewModel.getTopic()));
        // A null percent, as before progressPercent is first set, puts the bar at 0.
        Integer percent = (Integer) value(4, viewModel.getProgressPercent());
        pbProgress.setProgress(percent == null ? 0 : percent);
        String tipCount = text(5, viewModel.getTipCount());
        // With tipEnabled true the text is "提示(看视频)" whatever the count. Otherwise a tipCount of 3
        // gives "提示(3)", and an unset one gives "提示()".
        tvTip.setText("提示(" + (isTrue(6, viewModel.getTipEnabled()) ? "看视频" : tipCount) + ")");
        String removeCount = text(7, viewModel.getRemoveCount());
        // Same rule for removal: removeEnabled true shows 看视频 in the brackets; otherwise
        // removeCount fills them.
        tvRemove.setText("去除干扰项(" + (isTrue(8, viewModel.getRemoveEnabled()) ? "看视频" : removeCount) + ")");
        tvRedNum.setText("剩" + text(9, viewModel.getRedNum()) + "个");
        // Field ids 10 to 13 keep the four packets in separate slots; a null or false value shows
        // the cell as opened.
        showRedPaper(redPaper1, isTrue(10, viewModel.getRedPaper1()));
        showRedPaper(redPaper2, isTrue(11, viewModel.getRedPaper2()));
        showRedPaper(redPaper3, isTrue(12, viewModel.getRedPaper3()));
        showRedPaper(redPaper4, isTrue(13, viewModel.getRedPaper4()));
    }

    /** Observes the data under the field id and reads it. */
    private Object value(int localFieldId, LiveData<?> data) {
        // Observation follows the binding's lifecycle owner. Without one set on the binding, the
        // value is still read here, but later changes do not trigger a rebind.
        updateLiveDataRegistration(localFieldId, data);
        return data.getValue();
    }

    private String text(int localFieldId, LiveData<?> data) {
        Object value = value(localFieldId, data);
        // null becomes "" rather than the text "null" that string concatenation would produce.
        return value == null ? "" : value.toString();
    }

    private boolean isTrue(int localFieldId, LiveData<Boolean> data) {
        // Boolean.TRUE.equals makes both null and false count as false, with no unboxing of a null
        // Boolean.
        return Boolean.TRUE.equals(value(localFieldId, data));
    }

    /** An unopened packet is red. */
    private static void showRedPaper(TextView view, boolean unopened) {
        // Text and background both follow the same flag, so a rebind after a packet is opened
        // switches the whole cell; the colours are opaque ARGB values.
        view.setText(unopened ? "红包" : "已开");
        view.setBackgroundColor(unopened ? 0xFFFF5A3C : 0xFF9E9E9E);
    }

}
