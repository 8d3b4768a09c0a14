/*
 * Shows a list of icons where each item is an image resource id. Only the row whose id equals
 * R.mipmap.icon_set_contact_service carries a count badge, which updateMsgNum drives.
 */
package com.lorriria.video.copywriting.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorriria.video.copywriting.R;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public MineAdapter(List<Integer> data) {
        super(R.layout.item_mine, data);
    }

    private int mMsgNum = 0;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
        TextView tv = helper.getView(R.id.tv_item);
        // Every other row hides the badge, since a recycled view may still show it from that row.
        if(item == R.mipmap.icon_set_contact_service) {
            if(mMsgNum > 0) {
                tv.setVisibility(View.VISIBLE);
                // Counts above 99 are capped in the text. For example, 150 shows "99+" and 7 shows
                // "7".
                tv.setText(mMsgNum > 99 ? "99+":(""+mMsgNum));
            }else{
                tv.setVisibility(View.GONE);
            }
        }else{
            tv.setVisibility(View.GONE);
        }
    }

    public void updateMsgNum(int num){
        // An unchanged count causes no redraw.
        if(mMsgNum == num){
            return;
        }
        mMsgNum = num;
        // The row is found by value, so only the first item equal to that id is refreshed.
        int index = getItemPosition(R.mipmap.icon_set_contact_service);
        notifyItemChanged(index);
    }
}
