/*
 * Base of the task list binding. It exposes six views as public final fields and keeps four layout
 * variables in protected fields: the selected tab, a view model, a tab click handler and the
 * request state. The setters are abstract so DialogGameTaskBindingImpl can both store the value
 * and schedule a rebind. The getters here only return what was last set, which is null before any
 * set.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.ResultState;

public abstract class DialogGameTaskBinding extends ViewDataBinding {
    public final TextView tvTab1;
    public final TextView tvTab2;
    public final TextView tvState;
    public final TextView tvRetry;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    /**
     * Selects a tab by value: 1 selects the first, 2 the second, and anything else neither.
     */
    protected Integer mType;
    protected AnswerHomeViewModel mViewModel;
    protected GameTaskDialog.TabClickHandler mClick;
    /**
     * Drives the state text and the retry button. A null state hides both.
     */
    protected ResultState<GameTaskBean.Result> mState;

    protected DialogGameTaskBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTab1, TextView tvTab2, TextView tvState, TextView tvRetry, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.tvTab1 = tvTab1;
        this.tvTab2 = tvTab2;
        this.tvState = tvState;
        this.tvRetry = tvRetry;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    public abstract void setType(Integer type);

    public Integer getType() {
        return mType;
    }

    public abstract void setViewModel(AnswerHomeViewModel viewModel);

    public AnswerHomeViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(GameTaskDialog.TabClickHandler click);

    public GameTaskDialog.TabClickHandler getClick() {
        return mClick;
    }

    public abstract void setState(ResultState<GameTaskBean.Result> state);

    public ResultState<GameTaskBean.Result> getState() {
        return mState;
    }
}
