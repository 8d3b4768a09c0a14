/*
 * Renders a fixed palette of twelve colour swatches, parsed once from hex strings, and marks the
 * one at the inherited baseCheckPosition with a check icon. Each bind works out the row's index
 * from the colour value itself, then compares it with the selection to choose the border, the
 * check visibility and the check tint.
 */
package com.lorriria.video.copywriting.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.lorriria.video.copywriting.R

class ColorAdapter(layoutResId: Int) : BaseCheckPositionAdapter<Int, BaseViewHolder>(layoutResId, arrayListOf(Color.parseColor("#ffffff"), Color.parseColor("#000000"), Color.parseColor("#C0372A"), Color.parseColor("#F6C643"), Color.parseColor("#0D2AF5"), Color.parseColor("#89FC4C"), Color.parseColor("#EA33D6"), Color.parseColor("#7514F5"), Color.parseColor("#FFFF54"), Color.parseColor("#F19D9A"), Color.parseColor("#B2E6FB"), Color.parseColor("#E8C3FB"))) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        // Looks the index up by colour value, so this relies on the twelve colours in the palette
        // being distinct.
        val pos = getItemPosition(item)
        val qiv2_item = holder.getView<QMUIRadiusImageView2>(R.id.qiv2_item)
        qiv2_item.setBackgroundColor(item)
        // The white swatch at index 0 gets a 1dp border only while it is not the selected one.
        if (pos == 0 && baseCheckPosition != 0) {
            qiv2_item.setBorderWidth(QMUIDisplayHelper.dp2px(context, 1))
        } else {
            qiv2_item.setBorderWidth(0)
        }
        val iv_item = holder.getView<ImageView>(R.id.iv_item)
        iv_item.visibility = if (pos == baseCheckPosition) View.VISIBLE else View.INVISIBLE
        // While index 1, the black swatch, is selected, the check is tinted red; in every other
        // case it is black.
        if (baseCheckPosition == 1) {
            iv_item.setColorFilter(Color.RED)
        } else {
            iv_item.setColorFilter(Color.BLACK)
        }
    }
}
