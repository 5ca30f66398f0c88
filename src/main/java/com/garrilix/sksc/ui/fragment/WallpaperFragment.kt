/*
 * Screen with a three-column grid of at most six fetched videos and text for the current battery
 * level and an estimated usage time. initView sets up the grid and both battery texts.
 * createObserver wires the "more" button and item clicks. initData fetches the videos into
 * videoList and gives the adapter only the first six. Item clicks open a list built from the
 * adapter's shown data, and "more" passes the whole fetched list.
 */
package com.garrilix.sksc.ui.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.decoration.GridSpacingItemDecoration
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.cvideo.bean.VideoTypeListBean
import com.garrilix.cvideo.ui.adapter.ToolVideoListAdapter
import com.garrilix.cvideo.ui.fragment.ToolVideoListFragment
import com.garrilix.cvideo.ui.fragment.VideoListFragment
import com.garrilix.cvideo.utils.VideoUtil
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.garrilix.sksc.databinding.FragmentWallpaperBinding

import unnamed.DisplayUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import kotlin.math.floor

class WallpaperFragment : BaseDbFragment<BaseViewModel, FragmentWallpaperBinding>() {

    private val videoAdapter: ToolVideoListAdapter by lazy { ToolVideoListAdapter() }

    /**
     * Holds the full fetched list, while the adapter shows at most six of its items.
     */
    private val videoList: MutableList<VideoTypeListBean.Result.Data.Data_2> by lazy { mutableListOf() }

    override fun createObserver() {
        super.createObserver()

        mDatabind.tvMore.setOnClickListener(::onMoreClick)
        // The adapter is created lazily, so this listener and the grid setup in initView share the
        // same instance.
        videoAdapter.setOnItemClickListener { adapter, view, position ->
            onVideoItemClick(
                adapter,
                view,
                position
            )
        }
    }

    /**
     * position indexes the adapter's shown data, which has at most six items, and that same data
     * is passed on.
     */
    private fun onVideoItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        startFragment(
            ToolVideoListFragment.newInstance(
                "", 0, position, videoAdapter.data
            )
        )
    }

    override fun initData() {
        super.initData()
        VideoUtil.fetchVideoList {
            // Clearing before adding keeps a repeated fetch from stacking duplicates. minOf keeps
            // subList in range when fewer than six arrive, and an empty fetch gives an empty grid.
            videoList.clear()
            videoList.addAll(it)
            // Show at most the first six videos
            videoAdapter.setList(videoList.subList(0, minOf(6, videoList.size)))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvVideo.setup(GridLayoutManager(requireContext(), 3), videoAdapter)
        mDatabind.rvVideo.addItemDecoration(
            GridSpacingItemDecoration(
                3, DisplayUtils.dpToPx(
                    10f
                ), false
            )
        )

        mDatabind.tvCurrentBattery.text = SpannableStringBuilder().apply {
            append("当前电量为：")
            // Only the percentage is enlarged, to 18 dp, and the label keeps the view's own size.
            val levelSpan = SpannableString("${BatteryUtils.getBatteryLevel(context)}%").apply {
                setSpan(
                    AbsoluteSizeSpan(18, true),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            append(levelSpan)
        }
        mDatabind.tvRemainBattery.text = buildEstimatedUsageText()
    }

    /**
     * Assumes 7 minutes of use per percent. For 55%, that is 385 minutes, or 6 hours and 25
     * minutes, shown as "06小时 25分". 60% gives 420 minutes, shown as "07小时" with no minutes part.
     * 1% gives "07分". 0% returns empty text.
     */
    private fun buildEstimatedUsageText(): CharSequence {
        val batteryLevel = BatteryUtils.getBatteryLevel(context)
        val minutes = 7.0f * batteryLevel
        val hours = floor((minutes / 60.0f).toDouble()).toInt()
        val remainingMinutes = (minutes % 60.0f).toInt()
        return SpannableStringBuilder().apply {
            // The label appears only when some hours or minutes will follow, so a zero estimate
            // gives no text at all.
            if (hours > 0 || remainingMinutes > 0) {
                append("预计可使用：")
            }
            if (hours > 0) {
                // Pads single digits to two, so 6 becomes "06" and 11 stays "11".
                val hoursText = if (hours < 10) "0$hours" else hours.toString()
                val hourSpan = SpannableString("${hoursText}小时").apply {
                    setSpan(
                        AbsoluteSizeSpan(18, true),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                append(hourSpan)
            }
            if (remainingMinutes > 0) {
                val minutesText = if (remainingMinutes < 10) "0$remainingMinutes" else remainingMinutes.toString()
                val minuteSpan = SpannableString("${minutesText}分").apply {
                    setSpan(
                        AbsoluteSizeSpan(18, true),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The space goes in only between an hour part and a minute part, so minutes shown
                // alone get no leading space.
                if (hours > 0) {
                    append(" ")
                }
                append(minuteSpan)
            }
        }
    }

    private fun onMoreClick(view: View) {
        // Passes the whole fetched list, not only the six items shown in the grid.
        startFragment(
            VideoListFragment.newInstance(videoList)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
