/*
 * Shows saved copywriting texts for the teleprompter picker, each with its text and save time.
 */
package com.lorriria.video.copywriting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.entity.CopywritingModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TeleprompterAdapter : BaseQuickAdapter<CopywritingModel, BaseViewHolder>(R.layout.item_teleprompter) {

    private val mSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun convert(holder: BaseViewHolder, item: CopywritingModel) {
        holder.setText(R.id.tv_item1, item.text)
        // The time is epoch milliseconds, formatted with the device's default locale.
        holder.setText(R.id.tv_item2, mSdf.format(Date(item.time)))
    }

}
