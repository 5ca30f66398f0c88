/*
 * Fills each grid item with its video's cover through ImageLoader, whose tag check keeps a
 * recycled item from showing a late cover meant for another video.
 */
package com.garrilix.cvideo.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.utils.ImageLoader
import com.garrilix.cvideo.bean.VideoTypeListBean.Result.Data.Data_2
import com.garrilix.sksc.R
import com.garrilix.sksc.databinding.ToolItemVideoListBinding

/** Video covers, each loaded into its item. */
class ToolVideoListAdapter : BaseQuickAdapter<Data_2, BaseDataBindingHolder<ToolItemVideoListBinding>>(R.layout.tool_item_video_list) {
    override fun convert(holder: BaseDataBindingHolder<ToolItemVideoListBinding>, item: Data_2) {
        // The item layout must be a data binding layout, or dataBinding is null and this throws.
        ImageLoader.load(holder.dataBinding!!.ivDetail, item.cover)
    }
}
