/*
 * Shows saved link-video extraction records from the LitePal database in a two-column grid, newest
 * first. Tapping a record plays its local video file, or offers to delete the record when that
 * file is gone. The top-bar edit button toggles an edit panel and adapter check boxes. Select-all
 * and delete in that panel act on the adapter's selection of positions, and setDeleteView keeps
 * the delete button enabled only while that selection is non-empty.
 */
package com.lorriria.video.copywriting.activity

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.ad.AdActivity
import com.lorriria.video.copywriting.adapter.LinkVideoHistoryAdapter
import com.lorriria.video.copywriting.databinding.ActivityLinkVideoHistoryBinding
import com.lorriria.video.copywriting.dialog.CommonTipsDialog
import com.lorriria.video.copywriting.entity.GridSpaceItemDecoration
import com.lorriria.video.copywriting.entity.LinkVideoHistoryModel
import com.lorriria.video.copywriting.util.singleClick
import java.io.File
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

class LinkVideoHistoryActivity : AdActivity() {
    private lateinit var mBinding: ActivityLinkVideoHistoryBinding
    private lateinit var mAdapter: LinkVideoHistoryAdapter
    /**
     * Holds the item last tapped, so the delete-record dialog callback can read its id after the
     * click handler has returned.
     */
    lateinit var model: LinkVideoHistoryModel

    override fun getContentView(): View {
        mBinding = ActivityLinkVideoHistoryBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        mBinding.topBar.setTitle("提取记录")
        mBinding.topBar.addLeftBackImageButton().singleClick() {
            finish()
        }
        mBinding.topBar.addRightTextButton("编辑", R.id.top_bar_right_text).apply {
            setTextColor(Color.parseColor("#444444"))
            setTextSize(14f)
            singleClick {
                // Edit mode opens only when there are records; with an empty or null list an error
                // tip shows and the check boxes stay hidden.
                if (mAdapter.data == null || mAdapter.data.isEmpty()) {
                    showErrorTip(mBinding.topBar, "暂无任何记录")
                } else {
                    // The edit panel's visibility is the single edit-mode flag, and the button
                    // label and the adapter's check display are set from it after the toggle.
                    mBinding.viewEdit.visibility = if (mBinding.viewEdit.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    if (mBinding.viewEdit.visibility == View.VISIBLE) {
                        this.text = "取消编辑"
                        mAdapter.setShowCheck(true)
                    } else {
                        this.text = "编辑"
                        mAdapter.setShowCheck(false)
                    }
                }
            }
        }
        mAdapter = LinkVideoHistoryAdapter()
        mAdapter.setEmptyView(loadEmptyView())
        mAdapter.addChildClickViewIds(R.id.ivCheck)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivCheck -> {
                    mAdapter.toggleSelection(position)
                    val count = mAdapter.selection.size
                    // Keeps the select-all control in step with manual ticks: with 3 items and 3
                    // selected it shows the cancel label and becomes selected, while 2 of 3 resets
                    // it.
                    if (count < mAdapter.data!!.size) {
                        mBinding.tvSelectAll.text = "全选"
                        mBinding.tvSelectAll.isSelected = false
                    } else {
                        mBinding.tvSelectAll.text = "取消全选"
                        mBinding.tvSelectAll.isSelected = true
                    }
                    setDeleteView()
                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            model = mAdapter.getItem(position)
            // Checks the file on disk first, because a record can outlive the video it points to.
            if (File(model.videoLocalPath).exists()) SimplePlayerActivity.playVideo(mContext, model.getFileName(), model.videoLocalPath)
            else {
                CommonTipsDialog.showDialog(
                    mContext, "提示", "文件已被删除，是否删除该条记录？", "取消", R.color.black, "删除记录", R.color.color_FF4A4B,
                    object : CommonTipsDialog.TipListener {
                        override fun doRightEvent(dialog: CommonTipsDialog) {
                            // Removes the row at the position captured at click time, then deletes
                            // the stored record by the model's id.
                            mAdapter.removeAt(position)
                            LitePal.delete(LinkVideoHistoryModel::class.java, model.id)
                        }
                    })
            }
        }
        mBinding.rvVideoHistory.layoutManager = GridLayoutManager(mContext, 2)
        mBinding.rvVideoHistory.addItemDecoration(GridSpaceItemDecoration(2, 15, 15))
        mBinding.rvVideoHistory.adapter = mAdapter
        // Rows are loaded by time descending; the following setDeleteView disables delete because
        // nothing is selected yet.
        mAdapter.setList(LitePal.order("time desc").find(LinkVideoHistoryModel::class.java))
        setDeleteView()
        mBinding.tvDelete.setOnClickListener {
            CommonTipsDialog.showDialog(
                mContext, "提示", "确定删除选中记录吗？", "取消", R.color.black, "删除", R.color.color_FF4A4B,
                object : CommonTipsDialog.TipListener {
                    override fun doRightEvent(dialog: CommonTipsDialog) {
                        if (mAdapter.data.isEmpty()) {
                            Toast.makeText(this@LinkVideoHistoryActivity, "已全部删除", Toast.LENGTH_SHORT).show()
                            return
                        }
                        showLoading("")
                        // The selection holds adapter positions, so each id is read through
                        // getItem before the list is replaced; reloading first would map positions
                        // onto the new rows.
                        mAdapter.selection.forEach {
                            LitePal.delete(LinkVideoHistoryModel::class.java, mAdapter.getItem(it).id)
                        }
                        mAdapter.setList(LitePal.order("time desc").find(LinkVideoHistoryModel::class.java))
                        // The selection is cleared after the reload, since its old positions no
                        // longer match the refreshed rows.
                        mAdapter.selection.clear()
                        mBinding.tvSelectAll.isSelected = false
                        mBinding.tvSelectAll.text = "全选"
                        setDeleteView()
                        hideLoading()
                    }
                })
        }
        mBinding.tvSelectAll.setOnClickListener {
            mBinding.tvSelectAll.isSelected = !mBinding.tvSelectAll.isSelected
            if (mBinding.tvSelectAll.isSelected) {
                mBinding.tvSelectAll.text = "取消全选"
                // Selects every position from 0 through size minus 1, so with 4 items positions 0
                // to 3 are marked.
                mAdapter.selectRange(0, mAdapter.data!!.size - 1, mBinding.tvSelectAll.isSelected)
            } else {
                mBinding.tvSelectAll.text = "全选"
                mAdapter.selection.clear()
            }
            setDeleteView()
            // Resetting the same list rebinds every row so the check marks reflect the changed
            // selection.
            mAdapter.setList(mAdapter.data)
        }
    }

    private fun setDeleteView() {
        if (mAdapter.selection.isNotEmpty()) {
            mBinding.tvDelete.isEnabled = true
        } else
            mBinding.tvDelete.isEnabled = false
    }

    /**
     * Empty-state image that fills the list area and is centered; CENTER_INSIDE only scales the
     * image down, never up.
     */
    private fun loadEmptyView(): View {
        val view = ImageView(mContext)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        view.setImageResource(R.mipmap.ic_home_empty)
        return view
    }

    companion object {
        /**
         * Starts this screen from any Context through Anko's startActivity helper.
         */
        fun show(context: Context) {
            context.startActivity<LinkVideoHistoryActivity>()
        }
    }
}
