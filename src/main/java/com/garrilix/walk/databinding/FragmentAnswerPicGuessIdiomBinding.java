/*
 * Abstract data-binding class for the picture-guess-idiom screen. It holds one final field for
 * each view that has an id in fragment_answer_pic_guess_idiom, plus two bound variables: the view
 * model and the click handler. The concrete FragmentAnswerPicGuessIdiomBindingImpl fills these
 * fields in its constructor and implements both setters. Its executeBindings reads the two
 * protected variables to push values and listeners into the views. The getters here only return
 * what those setters stored.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment;
import com.garrilix.walk.home.viewmodel.AnswerPicGuessIdiomViewModel;

public abstract class FragmentAnswerPicGuessIdiomBinding extends ViewDataBinding {
    public final View flGuide;
    public final View flTranslucent;
    public final LayoutTopRewardBinding includeRewardTopBar;
    public final ImageView ivClose;
    public final ImageView ivPicture;
    public final View llRedPaper;
    public final ProgressBar pbProgress;
    public final TextView redPaper1;
    public final TextView redPaper2;
    public final TextView redPaper3;
    public final TextView redPaper4;
    public final RecyclerView rvAnswer;
    public final RecyclerView rvIdiom;
    public final TextView tvProgress;
    public final TextView tvRedNum;
    public final TextView tvRemove;
    public final TextView tvTip;
    public final TextView tvWithdrawal;
    /**
     * Null until setViewModel runs. While it is null, executeBindings updates only the click
     * listeners and leaves every data-driven view as it was.
     */
    protected AnswerPicGuessIdiomViewModel mViewModel;
    protected AnswerPicGuessIdiomFragment.ClickHandler mClickProxy;

    /**
     * Only the subclass calls this constructor. localFieldCount is the number of LiveData slots
     * the binding may observe: 14 for the Impl, one for each id it passes to
     * updateLiveDataRegistration.
     */
    protected FragmentAnswerPicGuessIdiomBinding(Object bindingComponent, View root, int localFieldCount, View flGuide, View flTranslucent, LayoutTopRewardBinding includeRewardTopBar, ImageView ivClose, ImageView ivPicture, View llRedPaper, ProgressBar pbProgress, TextView redPaper1, TextView redPaper2, TextView redPaper3, TextView redPaper4, RecyclerView rvAnswer, RecyclerView rvIdiom, TextView tvProgress, TextView tvRedNum, TextView tvRemove, TextView tvTip, TextView tvWithdrawal) {
        super(bindingComponent, root, localFieldCount);
        this.flGuide = flGuide;
        this.flTranslucent = flTranslucent;
        this.includeRewardTopBar = includeRewardTopBar;
        this.ivClose = ivClose;
        this.ivPicture = ivPicture;
        this.llRedPaper = llRedPaper;
        this.pbProgress = pbProgress;
        this.redPaper1 = redPaper1;
        this.redPaper2 = redPaper2;
        this.redPaper3 = redPaper3;
        this.redPaper4 = redPaper4;
        this.rvAnswer = rvAnswer;
        this.rvIdiom = rvIdiom;
        this.tvProgress = tvProgress;
        this.tvRedNum = tvRedNum;
        this.tvRemove = tvRemove;
        this.tvTip = tvTip;
        this.tvWithdrawal = tvWithdrawal;
    }

    /**
     * Abstract so that the Impl can both store the value in mViewModel and schedule a rebind; the
     * getter below only reads the stored field.
     */
    public abstract void setViewModel(AnswerPicGuessIdiomViewModel viewModel);

    public AnswerPicGuessIdiomViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Same pattern as setViewModel: the Impl stores the handler in mClickProxy and requests a
     * rebind so the listeners are replaced.
     */
    public abstract void setClickProxy(AnswerPicGuessIdiomFragment.ClickHandler clickProxy);

    public AnswerPicGuessIdiomFragment.ClickHandler getClickProxy() {
        return mClickProxy;
    }

    /**
     * attachToRoot has LayoutInflater's meaning: when true, the inflated root is added to root.
     * DataBindingUtil's default component is passed, so whatever was installed with
     * setDefaultComponent applies.
     */
    public static FragmentAnswerPicGuessIdiomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_answer_pic_guess_idiom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
