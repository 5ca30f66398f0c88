/*
 * Adapter that binds one wallpaper per item: the download label, the visibility of the controls,
 * and the image loaded through ImageLoader.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.common.utils.ImageLoader
import com.garrilix.walk.R

/** A page per wallpaper: the picture, download (or downloaded) and report; full screen hides the controls. */
class WallpaperDetailAdapter : BaseQuickAdapter<WallpaperListModel.Result.MyList, BaseViewHolder>(R.layout.item_wallpaper_detail) {

    init {
        // Registering these ids routes their clicks to the adapter's child click listener, where
        // the position identifies which wallpaper was tapped.
        addChildClickViewIds(R.id.llDownload, R.id.ivWallpaperDetail, R.id.ivReport)
    }

    override fun convert(holder: BaseViewHolder, item: WallpaperListModel.Result.MyList) {
        // setGone with isShowAllScreen true hides both download and report, so each item's own
        // flag decides whether it shows in full screen.
        holder.setText(R.id.tvDownload, if (item.isDownload) "已下载" else "下载")
            .setGone(R.id.llDownload, item.isShowAllScreen)
            .setGone(R.id.ivReport, item.isShowAllScreen)
        ImageLoader.load(holder.getView(R.id.ivWallpaperDetail), item.img)
    }
}
