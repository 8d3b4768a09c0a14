/*
 * Spaces RecyclerView grid cells by splitting each column gap between neighbouring cells and
 * giving every row after the first a top gap.
 */
package com.lorriria.video.copywriting.entity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：列与列之间 columnSpacing，行与行之间 rowSpacing（像素），外边不留间距
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val rowSpacing: Int,
    private val columnSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // The left and right shares add up to the same width for every cell. With spanCount 3 and
        // columnSpacing 30, lefts are 0, 10, 20 and rights are 20, 10, 0, so each inner gap is 30.
        outRect.left = column * columnSpacing / spanCount
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount
        if (position >= spanCount) {
            outRect.top = rowSpacing
        }
    }
}
