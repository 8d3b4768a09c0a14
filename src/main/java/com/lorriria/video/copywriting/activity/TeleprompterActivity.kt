/*
 * Lists the saved copywriting entries from LitePal, newest first, and keeps the list and the
 * database in step. A row tap opens CopywritingActivity. The two child views open either the
 * teleprompter settings or a confirmed delete that removes the database row and then the list
 * item. The create button starts TeleprompterCreateActivity through a result launcher, and a
 * returned id is loaded and put at the top of the list.
 */
package com.lorriria.video.copywriting.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.ad.AdActivity
import com.lorriria.video.copywriting.adapter.TeleprompterAdapter
import com.lorriria.video.copywriting.databinding.ActivityTeleprompterBinding
import com.lorriria.video.copywriting.entity.CopywritingModel

import androidx.recyclerview.widget.LinearLayoutManager

import org.litepal.LitePal

class TeleprompterActivity : AdActivity() {

    private lateinit var mAdapter: TeleprompterAdapter

    private lateinit var mBinding: ActivityTeleprompterBinding

    private lateinit var mTurnCreate: ActivityResultLauncher<Intent>

    override fun getContentView(): View {
        mBinding = ActivityTeleprompterBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        mBinding.topBar.setTitle("悬浮窗提词器")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        mAdapter = TeleprompterAdapter()
        // Only these two child ids reach the child-click listener, and any other view inside a row
        // counts as a row click.
        mAdapter.addChildClickViewIds(R.id.tv_item3, R.id.tv_item4)
        mAdapter.setOnItemChildClickListener { adapter, view, pos ->
            val item = mAdapter.getItem(pos)
            when (view.id) {
                R.id.tv_item3 -> {
                    // Only the entry id is passed, and the settings page works from that id.
                    TeleprompterSettingActivity.show(mContext, item.id)
                }
                R.id.tv_item4 -> {
                    QMUIDialog.MessageDialogBuilder(mContext)
                            .setMessage("确定删除此条文案吗？")
                            .addAction("取消") { dialog, index -> dialog.dismiss() }
                            .addAction("确定") { dialog, index ->
                                dialog.dismiss()
                                // The row is deleted from the database first and then from the
                                // adapter, and removeAt uses the position captured at the original
                                // click.
                                item.delete()
                                mAdapter.removeAt(pos)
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
        mBinding.recyclerCopywriting.adapter = mAdapter
        // Sorting by "time desc" gives newest first, which is why created entries are later
        // inserted at index 0.
        mAdapter.setNewInstance(LitePal.order("time desc").find(CopywritingModel::class.java))

        // Result launchers must be registered before the activity is started, so this is done in
        // init rather than in the click handler.
        mTurnCreate = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // With no data or no "id" extra, the id becomes 0.
                val id = it.data?.getLongExtra("id", 0L) ?: 0L
                val copywritingModel = LitePal.find(CopywritingModel::class.java, id)
                // If no row is found for the id, the list stays as it is.
                if (copywritingModel != null) {
                    mAdapter.addData(0, copywritingModel)
                }
            }
        }
        mBinding.ivCreate.setOnClickListener {
            mTurnCreate.launch(Intent(mContext, TeleprompterCreateActivity::class.java))
        }

    }
}
