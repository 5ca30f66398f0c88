package androidx.databinding;

import android.view.View;

/** Stand-in for the androidx.databinding runtime's DataBinderMapper (not served here). */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract int getLayoutId(String tag);
}
