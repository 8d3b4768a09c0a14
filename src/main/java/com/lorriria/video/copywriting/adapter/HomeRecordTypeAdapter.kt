/*
 * Shows record-type titles as a tab strip, where the row at baseCheckPosition is shown as
 * selected.
 */
package com.lorriria.video.copywriting.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorriria.video.copywriting.R

class HomeRecordTypeAdapter : BaseCheckPositionAdapter<String, BaseViewHolder>(R.layout.item_home_record_type) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = item
        // Selected: dark title and a visible icon. Otherwise: grey title and the icon removed from
        // layout. The index is found by string value, so a duplicate title maps to its first
        // position.
        if (baseCheckPosition == getItemPosition(item)) {
            tvTitle.setTextColor(Color.parseColor("#1B1B1B"))
            holder.setVisible(R.id.icon, true)
        } else {
            tvTitle.setTextColor(Color.parseColor("#A0A6B3"))
            holder.setGone(R.id.icon, true)
        }
    }
}
