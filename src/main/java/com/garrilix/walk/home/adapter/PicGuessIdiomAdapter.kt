/*
 * List adapter that shows each GuessItem's text in a cell and paints it with the colour for its
 * state.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.walk.R
import com.garrilix.walk.home.model.GuessItem

/** The four answer cells, coloured by state: plain, selected, right, wrong. */
class PicGuessIdiomAdapter : BaseQuickAdapter<GuessItem, BaseViewHolder>(R.layout.item_pic_guess_idiom) {
    override fun convert(holder: BaseViewHolder, item: GuessItem) {
        // state indexes STATE_COLORS directly, so only 0 to 3 are valid; any other value throws
        // ArrayIndexOutOfBoundsException while binding.
        holder.setText(R.id.tvText, item.text).setBackgroundColor(R.id.tvText, STATE_COLORS[item.state])
    }

    private companion object {
        val STATE_COLORS = intArrayOf(0xFFFFFFFF.toInt(), 0xFFFFD54F.toInt(), 0xFF81C784.toInt(), 0xFFE57373.toInt())
    }
}
