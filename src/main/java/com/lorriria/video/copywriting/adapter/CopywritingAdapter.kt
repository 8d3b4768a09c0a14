/*
 * Lists saved copywriting texts with their time and character count, and adds an edit mode in
 * which each row shows a check box. The edit and check methods change the `check` flag on the
 * items themselves and then redraw rows. `checkData` collects the checked items. A row click
 * reports back through `Listener` whether every item is now checked.
 */
package com.lorriria.video.copywriting.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.entity.CopywritingModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class CopywritingAdapter : BaseQuickAdapter<CopywritingModel, BaseViewHolder>(R.layout.item_copywriting) {

    private val mSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    private var mListener: Listener? = null

    /**
     * When true, `convert` shows the check icon on each row.
     */
    var mEdit = false

    /**
     * Returns the new edit state. With no data, edit mode is forced off and false is returned.
     * Otherwise the mode flips, every check is cleared and all rows are redrawn.
     */
    fun switchEdit() = if (data.isEmpty()) {
        mEdit = false
        false
    } else {
        mEdit = !mEdit
        data.forEach {
            it.check = false
        }
        notifyItemRangeChanged(0, itemCount)
        mEdit
    }

    fun checkAll(check: Boolean) {
        data.forEach {
            it.check = check
        }
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Builds a new list of the checked items, in data order.
     */
    fun checkData() = ArrayList<CopywritingModel>().apply {
        data.forEach {
            if (it.check) {
                add(it)
            }
        }
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    /**
     * Told after a single row is toggled; `all` is true when no item is left unchecked.
     */
    interface Listener {
        fun checkAll(all: Boolean)
    }

    override fun convert(holder: BaseViewHolder, item: CopywritingModel) {
        val ivCheck = holder.getView<ImageView>(R.id.iv_item)
        ivCheck.isSelected = item.check
        ivCheck.visibility = if (mEdit) View.VISIBLE else View.GONE
        // The listener is set again on each bind, so it always toggles the item currently bound to
        // the row.
        ivCheck.setOnClickListener {
            item.check = !item.check
            ivCheck.isSelected = item.check
            mListener?.checkAll(!data.any { !it.check })
        }
        holder.setText(R.id.tv_item1, item.text)
        // `item.time` is read as epoch milliseconds.
        holder.setText(R.id.tv_item2, mSdf.format(Date(item.time)))
        // Shows the text length in UTF-16 chars.
        holder.setText(R.id.tv_item3, "共${item.text.length}个字")
    }

}
