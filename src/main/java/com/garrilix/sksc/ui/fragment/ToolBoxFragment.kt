/*
 * Tool menu screen that hands a ToolClickHandler to its binding. Each handler method opens one
 * tool screen, battery check or temperature cooling, as a new fragment through startFragment.
 */
package com.garrilix.sksc.ui.fragment

import android.os.Bundle

import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.sksc.databinding.FragmentToolBoxBinding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolBoxFragment : BaseDbFragment<BaseViewModel, FragmentToolBoxBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClickHandler(ToolClickHandler())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Inner so that its methods can call the enclosing fragment's startFragment.
     */
    inner class ToolClickHandler {
        fun openBatteryCheck() {
            this@ToolBoxFragment.startFragment(ToolBatteryCheckFragment())
        }

        fun openTempCooling() {
            this@ToolBoxFragment.startFragment(ToolTempCoolingFragment())
        }
    }
}
