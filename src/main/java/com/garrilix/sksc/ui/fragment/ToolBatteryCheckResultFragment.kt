/*
 * Result screen whose only action is a back button that finishes the host activity. The companion
 * open() is how the battery check screen shows it: it passes a fresh instance and the given
 * activity to BaseReplaceFragmentActivity.launch.
 */
package com.garrilix.sksc.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.sksc.databinding.FragmentToolBatteryCheckResultBinding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolBatteryCheckResultFragment :
    BaseDbFragment<BaseViewModel, FragmentToolBatteryCheckResultBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.leftView.setOnClickListener(::onBackClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onBackClick(view: View) {
        requireActivity().finish()
    }

    companion object {

        /**
         * Builds a new fragment on each call, so this screen carries no state over from earlier
         * launches.
         */
        fun open(activity: Activity) {
            BaseReplaceFragmentActivity.launch(
                ToolBatteryCheckResultFragment(), activity
            )
        }
    }
}
