/*
 * Runs a percentage counter from 0 to 100 in random steps on a main-looper Handler, then finishes
 * the host activity and opens the result screen. initView posts a reset after 100 ms, and
 * resetProgress starts a chain in which each advanceProgress either schedules the next 200 ms tick
 * or, at 100, posts the navigation. Every callback goes through the one handler, so clearing it in
 * onDestroyView stops the chain.
 */
package com.garrilix.sksc.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.sksc.databinding.FragmentToolBatteryCheckBinding

import unnamed.ActivityUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolBatteryCheckFragment : BaseDbFragment<BaseViewModel, FragmentToolBatteryCheckBinding>() {

    private var progress: Int = 0

    private val handler = Handler(Looper.getMainLooper())

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUtils.setup(
            requireActivity(),
        )
        mDatabind.titleBar.leftView.setOnClickListener(::onBackClick)
        handler.postDelayed({ runReset() }, 100L)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    private fun runReset() {
        resetProgress()
    }

    fun resetProgress() {
        // Clearing pending callbacks first keeps a repeated reset from leaving two tick chains
        // running at once.
        handler.removeCallbacksAndMessages(null)
        progress = 0
        mDatabind.progressText.text = "$progress%"
        scheduleProgressTick()
    }

    private fun advanceProgress() {
        // Each step adds 0 to 9, so a tick may add nothing; for example 95 plus 7 gives 102, which
        // is clamped to 100.
        progress += (Math.random() * 10).toInt()
        if (progress >= 100) {
            progress = 100
        }
        mDatabind.progressText.text = "$progress%"
        if (progress == 100) {
            // Drops any pending tick so that only the navigation callback remains queued.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ navigateToResult() }, 200)
        } else {
            scheduleProgressTick()
        }
    }

    fun scheduleProgressTick() {
        handler.postDelayed({ advanceProgress() }, 200)
    }

    private fun navigateToResult() {
        finishToResult()
    }

    fun finishToResult() {
        requireActivity().finish()
        ToolBatteryCheckResultFragment.open(requireActivity())
    }

    private fun onBackClick(view: View) {
        requireActivity().finish()
    }

}
