/*
 * Shows saved text-extraction records in a list filtered by a horizontal row of type tabs, with
 * the records read from LitePal on a background thread. Picking a tab calls initAdapter, which
 * builds a fresh list adapter and applies the query result only if that tab is still checked when
 * the result arrives. The top bar's right button toggles an edit bar with select-all and delete
 * actions. An EventBus event marks the list stale, and the next onResume reloads the checked tab.
 */
package com.lorriria.video.copywriting.fragment

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.activity.CopywritingActivity
import com.lorriria.video.copywriting.ad.AdFragment
import com.lorriria.video.copywriting.adapter.CopywritingAdapter
import com.lorriria.video.copywriting.adapter.HomeRecordTypeAdapter
import com.lorriria.video.copywriting.databinding.FragmentCopywritingBinding
import com.lorriria.video.copywriting.entity.CopywritingModel
import com.lorriria.video.copywriting.entity.event.EventBusBean
import com.lorriria.video.copywriting.entity.event.EventTagConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

class CopywritingFragment : AdFragment() {

    lateinit var mBinding: FragmentCopywritingBinding
    lateinit var mAdapter: CopywritingAdapter
    /**
     * Set by onEvent and cleared in onResume, so a reload waits until the fragment resumes instead
     * of running while it is in the background.
     */
    private var isNeedUpdate = false
    lateinit var mTypeAdapter:HomeRecordTypeAdapter
    private lateinit var rightBtn: Button

    override fun getContentView(): View {
        mBinding = FragmentCopywritingBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun initKotlinWidget() {
        mBinding.topBar.setTitle("文案提取记录")
        mBinding.topBar.setTitleGravity(Gravity.START)
        mBinding.topBar.updateBottomSeparatorColor(Color.TRANSPARENT)
        rightBtn = mBinding.topBar.addRightTextButton("编辑", R.id.top_bar_right_text)
        rightBtn.setOnClickListener{
            // The bar's visibility follows the Boolean returned by switchEdit, and the button
            // label is then taken from that visibility rather than from the adapter.
            mBinding.clCopywriting.visibility = if (mAdapter.switchEdit())View.VISIBLE else View.GONE
            if (mBinding.clCopywriting.visibility == View.VISIBLE){
                rightBtn.text = "取消"
            }else{
                rightBtn.text = "编辑"
            }

            // Every toggle resets the select-all label, whether edit mode was entered or left.
            mBinding.tvAll.text= "全选"
        }

        // A label's index is the position passed to initAdapter: 0 loads every type, and 1 to 4
        // are used as the type value in the query.
        val typeData = arrayListOf("全部提取记录","链接提取文字", "视频提取文字", "图片提取文字", "音频提取文字")
        mTypeAdapter = HomeRecordTypeAdapter()
        val manager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        mBinding.rvRecordType.layoutManager = manager
        mBinding.rvRecordType.adapter = mTypeAdapter
        // The list is rebuilt only when updateCheckPosition returns true.
        mTypeAdapter.setOnItemClickListener { adapter, view, position ->
            manager.scrollToPosition(position)
            if (mTypeAdapter.updateCheckPosition(position)) {

                initAdapter(position)
            }
        }

        mTypeAdapter.setNewInstance(typeData)
        // The first tab is checked before loading, because the loaded result is applied only when
        // baseCheckPosition equals the requested position.
        mTypeAdapter.updateCheckPosition(0)
        initAdapter(0)

        mBinding.tvAll.setOnClickListener{
            // The label text itself holds the select-all state, and the adapter listener in
            // initAdapter also rewrites it.
            if (mBinding.tvAll.text == "全选") {
                val data = mAdapter.data
                if (data == null || data.isEmpty()) {
                    showErrorTip(mBinding.topBar, "数据为空")
                    return@setOnClickListener
                }
                mAdapter.checkAll(true)
                mBinding.tvAll.text = "取消全选"
            } else {
                mAdapter.checkAll(false)
                mBinding.tvAll.text = "全选"
            }
        }

        
        mBinding.tvDel.setOnClickListener{
            val list = mAdapter.checkData()
            if (list.isEmpty()){
                showNormalTip(mBinding.topBar,"未选中需要删除的文案")
                return@setOnClickListener
            }
            QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage("确定删除选中的" + list.size + "条文案吗？")
                .addAction("取消"){ dialog: QMUIDialog?, index: Int -> dialog!!.dismiss() }
                .addAction("确定") { dialog: QMUIDialog, index: Int ->
                    dialog.dismiss()

                    // Each selected record is deleted from the database and then removed from the
                    // adapter, one at a time.
                    for (model in list){
                        model.delete()
                        mAdapter.remove(model)
                    }
                    // Once the list is empty, switchEdit is called again, the bar follows its
                    // result, and the button goes back to 编辑.
                    if (mAdapter.data.isEmpty()){
                        mBinding.clCopywriting.visibility = if (mAdapter.switchEdit())View.VISIBLE else View.GONE
                        rightBtn.text = "编辑"
                    }
                }
                .show()
        }
    }

    /**
     * Replaces mAdapter with a new instance on every call, so listeners are attached again and
     * earlier selections are not carried over. position is the tab index.
     */
    fun initAdapter(position: Int) {
        mAdapter = CopywritingAdapter()
        mAdapter.setListener(object : CopywritingAdapter.Listener {
            override fun checkAll(all: Boolean) {
                // Keeps the select-all label in step when the adapter reports whether every row is
                // checked.
                mBinding.tvAll.text = if (all) "取消全选" else "全选"
            }
        })
        mAdapter.addChildClickViewIds(R.id.tv_item4, R.id.tv_item5)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.tv_item4 -> {
                    App.getContext().copyText(item.text)
                    showSuccessTip(mBinding.topBar, "内容已复制~")
                }
                R.id.tv_item5 -> {
                    QMUIDialog.MessageDialogBuilder(mContext)
                        .setMessage("确定删除此条文案吗？")
                        .addAction("取消"){ dialog: QMUIDialog?, index: Int -> dialog!!.dismiss() }
                        .addAction("确定") { dialog: QMUIDialog, index: Int ->
                            dialog.dismiss()
                            item.delete()
                            // Removes the row by the position captured when the item was clicked.
                            mAdapter.removeAt(position)
                            if (mAdapter.data.isEmpty()){
                                mBinding.clCopywriting.visibility = if (mAdapter.switchEdit())View.VISIBLE else View.GONE
                                rightBtn.text = "编辑"
                            }
                        }
                        .show()
                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            CopywritingActivity.show(mContext, item.id)
        }

        mBinding.recyclerCopywriting.layoutManager = LinearLayoutManager(mContext)
        (mBinding.recyclerCopywriting.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        mBinding.recyclerCopywriting.adapter = mAdapter
        // The loading view is hidden only by a result whose tab is still checked.
        mBinding.loadingView.showLoading()
        // Query off the main thread; results are ignored if another type tab was selected meanwhile
        Thread{
            val list = ArrayList<CopywritingModel>()
            // For example, position 2 runs "teleprompter = 0 and type = 2". Both branches sort by
            // time with the newest first.
            if (position == 0){
                list.addAll(LitePal.where("teleprompter=?", "0").order("time desc")
                    .find(CopywritingModel::class.java))
            }else{
                list.addAll(LitePal.where("teleprompter = 0 and type = ?", position.toString())
                    .order("time desc")
                    .find(CopywritingModel::class.java))
            }

            // A fragment that was detached meanwhile has no activity, and the results are dropped.
            activity?.runOnUiThread(object :Runnable{
                override fun run() {
                    // For example, tapping tab 1 and then tab 3 quickly means tab 1's rows arrive
                    // while baseCheckPosition is 3, so they are dropped. mAdapter here is the
                    // field, which is the adapter built for the latest tab.
                    if (position == mTypeAdapter.baseCheckPosition) {
                        mBinding.loadingView.hide()
                        mAdapter.setNewInstance(list)
                        mAdapter.setEmptyView(R.layout.layout_empty)
                        // If the edit bar is still showing, mEdit is forced to false before
                        // switchEdit, so the new adapter follows the bar that is already on
                        // screen.
                        if (mBinding.clCopywriting.visibility == View.VISIBLE) {
                            mAdapter.mEdit = false
                            mAdapter.switchEdit()
                            mBinding.tvAll.text = "全选"
                        }
                    }
                }

            })
        }.start()

    }

    override fun onResume() {
        super.onResume()
        if (isNeedUpdate) {
            // mAdapter is lateinit, so the check avoids touching it before initAdapter has ever
            // run.
            if (::mAdapter.isInitialized) {
                initAdapter(mTypeAdapter.baseCheckPosition)
            }
            isNeedUpdate = false
        }
    }

    /**
     * Delivered on the main thread, so the flag is written on the same thread that reads it in
     * onResume. Only the extract-record tag marks the list stale.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusBean) {
        if (event.tag == EventTagConfig.TAG_TXT_EXTRACT_RECORD) {
            isNeedUpdate = true
        }
    }

}
