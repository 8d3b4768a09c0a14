/*
 * Lists previously linked videos with a thumbnail and file name, plus optional check boxes for
 * multi-select. Selection is kept as a set of adapter positions, apart from the items. The select
 * methods change that set and redraw only the rows they touch. `convert` reads the set back
 * through each item's position.
 */
package com.lorriria.video.copywriting.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.entity.LinkVideoHistoryModel
import java.util.HashSet

class LinkVideoHistoryAdapter : BaseQuickAdapter<LinkVideoHistoryModel, BaseViewHolder>(R.layout.item_link_video_history) {
    /** 已选中的位置 */
    val selection = HashSet<Int>()
    /**
     * Controls whether check boxes are shown on every row.
     */
    private var isShowCheck: Boolean = false

    /**
     * Flips one position in or out of the selection and redraws that row.
     */
    fun toggleSelection(pos: Int) {
        if (selection.contains(pos)) {
            selection.remove(pos)
        } else {
            selection.add(pos)
        }
        notifyItemChanged(pos)
    }

    /**
     * Re-submits the same data so every row is bound again with the new visibility; the selection
     * set is kept.
     */
    fun setShowCheck(isShow: Boolean) {
        this.isShowCheck = isShow
        setList(data)
    }

    fun select(pos: Int, selected: Boolean) {
        if (selected) {
            selection.add(pos)
        } else {
            selection.remove(pos)
        }
        notifyItemChanged(pos)
    }

    /**
     * Both ends are inclusive, e.g. start 2, end 5 sets positions 2, 3, 4 and 5 and redraws 4
     * rows.
     */
    fun selectRange(start: Int, end: Int, selected: Boolean) {
        if (start <= end) {
            for (i in start..end) {
                if (selected) {
                    selection.add(i)
                } else {
                    selection.remove(i)
                }
            }
        }
        notifyItemRangeChanged(start, end - start + 1)
    }


    override fun convert(holder: BaseViewHolder, item: LinkVideoHistoryModel) {
        // Glide builds the thumbnail from the local video file and falls back to the recognition
        // placeholder if loading fails.
        Glide.with(context).load(item.videoLocalPath).error(R.mipmap.ic_recognition_img).into(holder.getView<ImageView>(R.id.ivVideoImg))
        holder.setText(R.id.tvVideoName, item.getFileName())

        // 设置选择框
        val ivCheck = holder.getView<ImageView>(R.id.ivCheck)
        // The position is found from the item, so a check follows its row index, not the item
        // object.
        ivCheck.isSelected = selection.contains(getItemPosition(item))
        ivCheck.visibility = if (isShowCheck) View.VISIBLE else View.GONE
    }
}
