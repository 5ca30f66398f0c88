/*
 * Binds the dialog's tab row and status area to its variables. Each setter stores its value and
 * calls requestRebind. The library later runs executeBindings, which reads the current values and
 * sets selection, listeners, visibility and text in one pass. The Retryable that handles a retry
 * is found by walking parents when the button is tapped, not when the layout is bound.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.ResultState;
import com.garrilix.common.network.Retryable;
import com.garrilix.common.network.Status;

public class DialogGameTaskBindingImpl extends DialogGameTaskBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvTab1, 1);
        sViewsWithIds.put(R.id.tvTab2, 2);
        sViewsWithIds.put(R.id.tvState, 3);
        sViewsWithIds.put(R.id.tvRetry, 4);
        sViewsWithIds.put(R.id.swipeRefresh, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    public DialogGameTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six tabled views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogGameTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (SwipeRefreshLayout) bindings[5]
            , (RecyclerView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setter calls made before the pending rebind runs are all handled by one executeBindings
     * pass, which sees every new value.
     */
    @Override
    public void setType(Integer type) {
        this.mType = type;
        requestRebind();
    }

    @Override
    public void setViewModel(AnswerHomeViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    @Override
    public void setClick(GameTaskDialog.TabClickHandler click) {
        this.mClick = click;
        requestRebind();
    }

    @Override
    public void setState(ResultState<GameTaskBean.Result> state) {
        this.mState = state;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Each field is read once into a local, so the lambdas below capture this pass's values
        // and not later ones.
        Integer type = mType;
        GameTaskDialog.TabClickHandler click = mClick;
        ResultState<GameTaskBean.Result> state = mState;
        // With type 2, tvTab2 is selected and tvTab1 is not. A null type unselects both.
        tvTab1.setSelected(type != null && type == 1);
        tvTab2.setSelected(type != null && type == 2);
        // A null handler removes both listeners instead of leaving those from an earlier pass.
        tvTab1.setOnClickListener(click == null ? null : v -> click.onFirstTabClick());
        tvTab2.setOnClickListener(click == null ? null : v -> click.onSecondTabClick());
        Status status = state == null ? null : state.getStatus();
        // The text shows for LOADING, EMPTY and ERROR. A null state or SUCCESS hides it.
        tvState.setVisibility(status == null || status == Status.SUCCESS ? View.GONE : View.VISIBLE);
        // Any status other than LOADING or EMPTY gets the failure text, which can only be seen for
        // ERROR because the line above hides it otherwise.
        tvState.setText(status == Status.LOADING ? "加载中…" : status == Status.EMPTY ? "暂无任务" : "加载失败");
        tvRetry.setVisibility(status == Status.ERROR ? View.VISIBLE : View.GONE);
        // The popup that holds this layout loads its data again.
        tvRetry.setOnClickListener(v -> {
            // Starts at the root's parent and climbs. The first Retryable ancestor retries and
            // ends the walk; with none, the tap does nothing.
            for (ViewParent parent = getRoot().getParent(); parent != null; parent = parent.getParent()) {
                if (parent instanceof Retryable) {
                    ((Retryable) parent).retry();
                    return;
                }
            }
        });
    }
}
