package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.Logger
import unnamed.RewardAdCallback
import unnamed.RewardAdRequest

/** Stand-in for the ad SDK's reward-video presenter (ads are not rebuilt): shows no ad and reports the video as watched. */
class BestInterFullRewardAdPresenter private constructor() {
    fun show(activity: Activity, request: RewardAdRequest, callback: RewardAdCallback) = callback.onRewardVerify()

    companion object {
        private val presenter = BestInterFullRewardAdPresenter()

        fun getInstance(activity: Activity) = presenter
    }
}

/** Stand-in for the ad SDK's interstitial presenter (ads are not rebuilt): shows no ad. */
class InterFullSinglePresenter private constructor() {
    fun showAd(position: Int, activity: Activity) = Logger.info("Ad", "interstitial $position")

    companion object {
        private val presenter = InterFullSinglePresenter()

        fun getInstance(activity: Activity) = presenter
    }
}
