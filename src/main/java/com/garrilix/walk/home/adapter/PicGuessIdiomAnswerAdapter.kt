/*
 * List adapter for the candidate characters. It reuses the answer-cell layout and derives each
 * cell's colour and visibility from the GuessItem's flags.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.walk.R
import com.garrilix.walk.home.model.GuessItem

/** The candidate characters: grey once used, hidden once removed. */
class PicGuessIdiomAnswerAdapter : BaseQuickAdapter<GuessItem, BaseViewHolder>(R.layout.item_pic_guess_idiom) {
    override fun convert(holder: BaseViewHolder, item: GuessItem) {
        // setVisible hides the view without removing the cell, so a removed candidate keeps its
        // place and the other cells do not shift.
        holder.setText(R.id.tvText, item.text)
            .setBackgroundColor(R.id.tvText, if (item.available) 0xFFFFFFFF.toInt() else 0xFFBDBDBD.toInt())
            .setVisible(R.id.tvText, !item.removed)
    }
}
