/*
 * Shows video parameter options whose two text lines come from one string, and marks the option at
 * baseCheckPosition as selected.
 */
package com.lorriria.video.copywriting.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorriria.video.copywriting.R

class VideoParameterAdapter : BaseCheckPositionAdapter<String, BaseViewHolder>(R.layout.item_video_parameter) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // Each item must hold at least one space: "A B" gives "A" on the first line and "B" on the
        // second. Without a space, `split[1]` throws.
        val split = item.split(" ")
        val cl_item = holder.getView<ConstraintLayout>(R.id.cl_item)
        cl_item.isSelected = getItemPosition(item) == baseCheckPosition
        val tv_item1 = holder.getView<TextView>(R.id.tv_item1)
        tv_item1.text = split[0]
        // The selected state is copied from the container to both texts so their selectors match.
        tv_item1.isSelected = cl_item.isSelected
        val tv_item2 = holder.getView<TextView>(R.id.tv_item2)
        tv_item2.text = split[1]
        tv_item2.isSelected = cl_item.isSelected
    }
}
