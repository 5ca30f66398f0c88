/*
 * Temperature cooling screen driven by a PowerScanView. The first initView call starts a fade-in,
 * the battery scan and the count animation together, then reveals the detail, degree unit and
 * temperature after 2100 ms. Later calls only switch the view back to scanning. Tapping speed-up
 * shows progress, then the result 2500 ms later.
 */
package com.garrilix.sksc.ui.fragment

import android.os.Bundle
import android.view.View

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.sksc.databinding.FragmentTempCoolingToolBinding
import com.garrilix.sksc.view.PowerScanView

import unnamed.DelayedTask
import unnamed.TaskRunner

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolTempCoolingFragment : BaseDbFragment<BaseViewModel, FragmentTempCoolingToolBinding>() {

    /**
     * Starts false and becomes true after the first startOrResumeScan, so the full start-up
     * sequence runs only once per fragment instance.
     */
    private var initialized: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // The scan starts before the listener is attached, so the animations begin no matter what
        // the listener does.
        startOrResumeScan()
        mDatabind.powerScanView.setPowerScanListener(object : PowerScanView.PowerScanListener {
            override fun onSpeedUpClicked() {
                stopScan()
            }

            override fun onDetailClicked() {
            }
        })
        mDatabind.backIcon.setOnClickListener(::onBackClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun startOrResumeScan() {
        if (!initialized) {
            startEntryAnimation()
            startScanAnimation()
        } else {
            mDatabind.powerScanView.showScanning()
        }
        initialized = true
    }

    private fun startEntryAnimation() {
        YoYo.with(Techniques.FadeIn).duration(1000).playOn(mDatabind.powerScanView)
        mDatabind.powerScanView.startBatteryScan()
        mDatabind.powerScanView.startCountAnimation()
    }

    private fun startScanAnimation() {
        TaskRunner.runDelayed(object : DelayedTask {
            override fun run() {
                // Any exception that these view calls throw when the task fires is caught and
                // dropped.
                runCatching {
                    mDatabind.powerScanView.showDetail()
                    mDatabind.powerScanView.showDegreeUnit()
                    mDatabind.powerScanView.refreshTemperature()
                }
            }

        }, 2100L)
    }

    private fun onBackClick(view: View) {
        // activity is nullable, so this does nothing once the fragment is detached.
        activity?.finish()
    }

    private fun stopScan() {
        mDatabind.powerScanView.showProgress()
        TaskRunner.runDelayed(object : DelayedTask {
            override fun run() {
                mDatabind.powerScanView.showResult()
            }

        }, 2500L)
    }
}
