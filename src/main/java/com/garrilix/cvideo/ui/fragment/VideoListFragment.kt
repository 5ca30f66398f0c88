/*
 * Shows the videos from its arguments in a three-column grid with 10 dp gaps and opens the pager
 * screen when one is tapped.
 */
package com.garrilix.cvideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.decoration.GridSpacingItemDecoration
import com.garrilix.cvideo.bean.VideoTypeListBean.Result.Data.Data_2
import com.garrilix.cvideo.ui.adapter.ToolVideoListAdapter
import com.garrilix.mvvm.ext.setup
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import unnamed.DisplayUtils

/** Every video in a grid; a tap opens the pager on it. */
class VideoListFragment : Fragment() {
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = RecyclerView(requireContext()).apply {
        val videoAdapter = ToolVideoListAdapter()
        videoAdapter.setList(requireArguments().getSerializable(LIST) as List<Data_2>)
        // The pager gets the adapter's current list and the tapped position.
        // BaseReplaceFragmentActivity rebuilds it from its arguments alone.
        videoAdapter.setOnItemClickListener { _, _, position ->
            BaseReplaceFragmentActivity.launch(ToolVideoListFragment.newInstance("", 0, position, videoAdapter.data), requireActivity())
        }
        // setup also leaves nested scrolling on.
        setup(GridLayoutManager(context, 3), videoAdapter)
        addItemDecoration(GridSpacingItemDecoration(3, DisplayUtils.dpToPx(10f), true))
    }

    companion object {
        private const val LIST = "list"

        fun newInstance(list: MutableList<Data_2>) = VideoListFragment().apply { arguments = Bundle().apply { putSerializable(LIST, ArrayList(list)) } }
    }
}
