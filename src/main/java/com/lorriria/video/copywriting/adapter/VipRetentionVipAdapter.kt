/*
 * Shows VIP plans in the retention dialog, with the first plan chosen by default. The chosen plan
 * gets the selected background and gold name colour. A plan with tip text shows it with a
 * looping-in animation that is loaded on each bind.
 */
package com.lorriria.video.copywriting.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.loginAndVip.model.VipGoodsModel

class VipRetentionVipAdapter : BaseCheckPositionAdapter<VipGoodsModel, BaseViewHolder>(R.layout.dialog_zzvip_item) {
    /**
     * Preselects the first plan so one is always marked when the list first draws.
     */
    init {
        baseCheckPosition = 0
    }

    override fun convert(holder: BaseViewHolder, item: VipGoodsModel) {

        if (getItemPosition(item) == baseCheckPosition) {
            holder.setImageResource(R.id.iv_bg, R.mipmap.bp_vip_sel)
            holder.setTextColor(R.id.tv_viptype, Color.parseColor("#FFB77C2F"))
        } else {
            holder.setImageResource(R.id.iv_bg, R.mipmap.bp_vip_nor)
            holder.setTextColor(R.id.tv_viptype, Color.parseColor("#505050"))
        }

        holder.setText(R.id.tv_viptype, item.accName)
        holder.setText(R.id.tv_price, item.zPrice)

        val tv_discoverTips = holder.getView<TextView>(R.id.tvDiscoverTips)
        // `TextUtils.isEmpty` is true for null as well as "", so both hide the tip.
        if (TextUtils.isEmpty(item.zPaperWork)) {
            tv_discoverTips.visibility = View.GONE
        } else {
            tv_discoverTips.visibility = View.VISIBLE
            tv_discoverTips.text = item.zPaperWork
            // A fresh animation is loaded and started on every bind, so a recycled row replays it.
            val animation = AnimationUtils.loadAnimation(context, R.anim.anim_small)
            tv_discoverTips.animation = animation
            tv_discoverTips.animation.start()
        }
    }
}
