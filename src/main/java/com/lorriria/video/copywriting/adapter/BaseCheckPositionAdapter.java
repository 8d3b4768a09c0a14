/*
 * Holds one selected row index on top of a quick adapter. Subclasses read baseCheckPosition while
 * binding rows to draw the selected look, and callers move it with updateCheckPosition, which
 * redraws the old and new rows. updateCheckData replaces the item at that index and checkData
 * reads it.
 */
package com.lorriria.video.copywriting.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 *  选择第一个
 *
 * @param <T>
 * @param <VH>
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /**
     * Starts at 0 unless a subclass sets it. A negative value makes updateCheckData skip the write
     * and checkData return null.
     */
    protected int baseCheckPosition;

    public BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseCheckPositionAdapter(int layoutResId, @Nullable
            List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 修改选中位置
     *
     * @param checkPosition
     * @return 是否修改了选中位置
     */
    public boolean updateCheckPosition(int checkPosition) {
        if (baseCheckPosition == checkPosition) {
            return false;
        }
        // Only positions past the last row are turned away here. With 3 rows, passing 3 returns
        // false and leaves the selection as it was.
        if (checkPosition > getItemCount() - 1) {
            return false;
        }
        int oldCheckPosition = baseCheckPosition;
        baseCheckPosition = checkPosition;
        // Both rows are redrawn so the old one drops its selected look and the new one gains it.
        notifyItemChanged(oldCheckPosition);
        notifyItemChanged(baseCheckPosition);
        return true;

    }

    /**
     * 动态修改性数据
     *
     * @param t
     */
    public void updateCheckData(T t) {
        if (baseCheckPosition >= 0) {
            this.setData(baseCheckPosition, t);
        }
    }

    /**
     * 获取选择的位置
     *
     * @return
     */
    public int getBaseCheckPosition() {
        return baseCheckPosition;
    }

    /**
     * 获取选择的数据
     */
    @Nullable
    public T checkData() {
        // 安全措施
        if (baseCheckPosition >= 0 && baseCheckPosition < getDefItemCount()){
            // The index is checked against the data item count, so index 2 with two items yields
            // null.
            return getItem(baseCheckPosition);
        }
        return null;
    }


}
