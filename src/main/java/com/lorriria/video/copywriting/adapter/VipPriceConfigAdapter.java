/*
 * Lists VIP price options, marks the row at baseCheckPosition as selected, and strikes through an
 * original price when one is given.
 */
package com.lorriria.video.copywriting.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.loginAndVip.model.VipGoodsModel;

public class VipPriceConfigAdapter extends BaseCheckPositionAdapter<VipGoodsModel, BaseViewHolder> {
    public VipPriceConfigAdapter() {
        super(R.layout.item_price_vip_center);
        // The first option is selected from the start.
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VipGoodsModel item) {
        helper.setText(R.id.tvVipName, item.getAccName());
        helper.setText(R.id.tvVipPrice, item.getProductPrice());
        // An empty original price clears the field, so a recycled row shows no old price.
        if (!TextUtils.isEmpty(item.getProductOriginalPrice())) {
            helper.setText(R.id.tvOriginalPrice, "¥" + item.getProductOriginalPrice());
            TextView tvOriginalPrice = helper.getView(R.id.tvOriginalPrice);
            // Setting the flags replaces any others on the paint and leaves only anti-aliasing and
            // strike-through.
            tvOriginalPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            helper.setText(R.id.tvOriginalPrice, "");
        }

        // The position comes from looking the item up in the data, so two equal items both take
        // the first one's index.
        boolean isCheck = baseCheckPosition == getItemPosition(item);
        // Selected state is set on the card and its text views alike, so they switch look
        // together.
        helper.getView(R.id.vipLayout).setSelected(isCheck);
        helper.getView(R.id.tvVipName).setSelected(isCheck);
        helper.getView(R.id.tvVipPriceUnit).setSelected(isCheck);
        helper.getView(R.id.tvVipPrice).setSelected(isCheck);
    }
}
