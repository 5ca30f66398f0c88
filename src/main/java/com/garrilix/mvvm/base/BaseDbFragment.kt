/*
 * Gives a fragment its binding and its view model without code in each subclass. Both classes are
 * read from the type arguments of the direct superclass: the binding is built through its static
 * inflate method, and the view model through a ViewModelProvider scoped to this fragment. The host
 * must be an AppCompatActivity.
 */
package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * A fragment whose binding DB is inflated from its type argument and whose view model VM is made
 * for it. initView, createObserver and initData run in that order once the view exists.
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mActivity: AppCompatActivity

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    private val typeArguments
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not an AppCompatActivity throws here.
        mActivity = context as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This calls the binding's static inflate(LayoutInflater, ViewGroup, boolean), which the
        // binding classes here declare. Passing false leaves the attaching to the fragment
        // manager.
        mDatabind = (typeArguments[1] as Class<*>).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as DB
        return mDatabind.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This lets LiveData used in layout expressions follow the view's lifecycle rather than
        // the fragment's.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        // The view model is made after the binding, so initView can use both.
        mViewModel = ViewModelProvider(this).get(typeArguments[0] as Class<VM>)
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    /** Opens the fragment on a screen of its own. */
    fun startFragment(fragment: Fragment) {
        // This relies on mActivity, so it works only after onAttach.
        BaseReplaceFragmentActivity.launch(fragment, mActivity)
    }

    /** True once the page can no longer show anything. */
    fun isPageInvalid(): Boolean = !isAdded || activity?.isFinishing != false
}
