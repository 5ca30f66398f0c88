/*
 * Adapter for the sign-in reward days. getDefItemViewType reads each item's itemType, and
 * onCreateDefViewHolder picks the layout for that type. convert fills in the reward and the day
 * label, and setData replaces the whole list.
 */
package com.garrilix.walk.home.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.walk.SignInDataHomeBean.DailyGold
import com.garrilix.walk.R

/** The days of the sign-in week with their rewards; the last day (item type 1) has its own cell. */
class SignInTaskNewAdapter : BaseQuickAdapter<DailyGold, BaseViewHolder>(R.layout.item_sign_in_day) {

    fun setData(list: MutableList<DailyGold>) = setList(list)

    /**
     * Any type other than 1 falls through to the default layout, item_sign_in_day.
     */
    override fun getDefItemViewType(position: Int) = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        if (viewType == 1) createBaseViewHolder(parent, R.layout.item_sign_in_last_day) else super.onCreateDefViewHolder(parent, viewType)

    override fun convert(holder: BaseViewHolder, item: DailyGold) {
        holder.setText(R.id.tvGold, "+${item.gold}")
        // Labels compare day with today. With today 3, day 1 shows 已签, day 3 shows 今天 and day 5
        // shows 第5天. Both layouts need tvGold and tvDay, because convert writes them for every
        // type.
        holder.setText(R.id.tvDay, when {
            item.day == item.today -> "今天"
            item.day < item.today -> "已签"
            else -> "第${item.day}天"
        })
        // Only today's cell gets the highlight colour; past and future days share the plain one.
        holder.itemView.setBackgroundColor(if (item.day == item.today) 0xFFFFD54F.toInt() else 0xFFFFF3E0.toInt())
    }
}
