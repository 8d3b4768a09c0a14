/*
 * Shows a strip of edit-tool icons; each item is itself a drawable resource id.
 */
package com.lorriria.video.copywriting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorriria.video.copywriting.R

class VideoEditAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_video_edit) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setImageResource(R.id.ivEditImg, item)
    }
}
