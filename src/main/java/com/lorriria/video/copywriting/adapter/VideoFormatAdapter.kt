/*
 * Shows video format labels, and the one at baseCheckPosition is styled as selected.
 */
package com.lorriria.video.copywriting.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorriria.video.copywriting.R

class VideoFormatAdapter : BaseCheckPositionAdapter<String, BaseViewHolder>(R.layout.item_video_format) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val tv_item = holder.getView<TextView>(R.id.tv_item)
        tv_item.isSelected = getItemPosition(item) == baseCheckPosition
        // The selected label is bold at 12sp, and the others are plain at 14sp.
        if (tv_item.isSelected) {
            tv_item.paint.isFakeBoldText = true
            tv_item.textSize = 12f
        } else {
            tv_item.paint.isFakeBoldText = false
            tv_item.textSize = 14f
        }
        tv_item.text = item
    }
}
