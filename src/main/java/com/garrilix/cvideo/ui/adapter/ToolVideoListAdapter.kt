package com.garrilix.cvideo.ui.adapter

import android.graphics.BitmapFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.cvideo.bean.VideoTypeListBean.Result.Data.Data_2
import com.garrilix.sksc.R
import com.garrilix.sksc.databinding.ToolItemVideoListBinding
import java.net.URL
import kotlin.concurrent.thread

/** Video covers, each loaded off the main thread into its item. */
class ToolVideoListAdapter : BaseQuickAdapter<Data_2, BaseDataBindingHolder<ToolItemVideoListBinding>>(R.layout.tool_item_video_list) {
    override fun convert(holder: BaseDataBindingHolder<ToolItemVideoListBinding>, item: Data_2) {
        val cover = holder.dataBinding!!.ivDetail
        cover.setImageDrawable(null)
        cover.tag = item.cover
        thread {
            val bitmap = runCatching { URL(item.cover).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
            // A recycled item may show another video by now.
            cover.post { if (cover.tag == item.cover) cover.setImageBitmap(bitmap) }
        }
    }
}
