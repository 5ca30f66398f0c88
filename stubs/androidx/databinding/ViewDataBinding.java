package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Stand-in for the androidx.databinding runtime's ViewDataBinding (not served here): the base of
 * the hand-written bindings. A rebind runs at once; LiveData read by a binding is observed
 * through its lifecycle owner and rebinds it when it changes.
 */
public abstract class ViewDataBinding {
    /** Included layouts are bound by the Impl itself from the include's root view. */
    public static class IncludedLayouts {
    }

    private final View mRoot;
    private final LiveData<?>[] mLiveData;
    private final Observer<Object>[] mObservers;
    private LifecycleOwner mLifecycleOwner;
    private boolean mExecuting;
    private boolean mRebindAgain;

    @SuppressWarnings("unchecked")
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLiveData = new LiveData<?>[localFieldCount];
        mObservers = new Observer[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    /** By default every binding is rebound in whole when anything changes. */
    public void invalidateAll() {
        requestRebind();
    }

    /**
     * Always true here; in the library each binding answers from its own dirty flags.
     */
    public boolean hasPendingBindings() {
        return true;
    }

    /**
     * Takes no variable and returns false; in the library each binding overrides this.
     */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * Always asks for a rebind; in the library this is abstract.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return true;
    }

    protected abstract void executeBindings();

    /** A rebind asked for while one runs runs after it. */
    public void executePendingBindings() {
        if (mExecuting) {
            mRebindAgain = true;
            return;
        }
        mExecuting = true;
        try {
            do {
                mRebindAgain = false;
                if (hasPendingBindings()) {
                    executeBindings();
                }
            } while (mRebindAgain);
        } finally {
            mExecuting = false;
        }
    }

    /**
     * The library skips a rebind while the lifecycle owner is below STARTED; this stub rebinds
     * whatever the owner's state.
     */
    protected void requestRebind() {
        executePendingBindings();
    }

    protected void setRootTag(View view) {
        DataBindingUtil.BINDINGS.put(view, this);
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        for (int i = 0; i < mLiveData.length; i++) {
            LiveData<?> data = mLiveData[i];
            updateLiveDataRegistration(i, null);
            updateLiveDataRegistration(i, data);
        }
    }

    /** Observes data for the field id, dropping what that id observed before. */
    @SuppressWarnings("unchecked")
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> data) {
        if (mLiveData[localFieldId] == data) {
            return false;
        }
        if (mObservers[localFieldId] != null) {
            mLiveData[localFieldId].removeObserver(mObservers[localFieldId]);
            mObservers[localFieldId] = null;
        }
        mLiveData[localFieldId] = data;
        if (data != null && mLifecycleOwner != null) {
            mObservers[localFieldId] = value -> {
                if (onFieldChange(localFieldId, data, 0)) {
                    requestRebind();
                }
            };
            ((LiveData<Object>) data).observe(mLifecycleOwner, mObservers[localFieldId]);
        }
        return true;
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /** Slot 0 holds the root; each view whose id is in viewsWithIds goes to its slot. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    /**
     * Views are matched only by id; the library also maps views by their binding_N tags.
     */
    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        if (index > 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }
}
