package androidx.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.WeakHashMap;

/**
 * Stand-in for the androidx.databinding runtime's DataBindingUtil (not served here). A layout bound
 * from its root view carries the tag "layout/NAME_0"; the app's DataBinderMapperImpl turns it into
 * the layout's binding. An inflated layout is bound by its id.
 */
public class DataBindingUtil {
    /**
     * Bindings are kept in this map, whereas the library stores them in the view's tag.
     */
    static final WeakHashMap<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /** The binding of the layout the view was inflated from; one binding per view. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding binding = BINDINGS.get(root);
        if (binding != null) {
            return (T) binding;
        }
        Object tag = root.getTag();
        int layoutId = tag instanceof String ? sMapper.getLayoutId((String) tag) : 0;
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(getDefaultComponent(), root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        ViewDataBinding binding = BINDINGS.get(root);
        // Unlike the library, which always asks the mapper, this returns the stored binding of a
        // view that is already bound.
        return (T) (binding != null ? binding : sMapper.getDataBinder(bindingComponent, root, layoutId));
    }
}
