/*
 * Turns an extracted-text screen's editable result into a saved copywriting record, a clipboard
 * copy, or an exported and shareable .txt file, with the copy and export actions open only to VIP
 * users. Subclasses supply the EditText and top bar. They call loadRecord first to bind the
 * ToTextRecordModel named by the "path" extra. copySave and exportDoc share one lazily created
 * CopywritingModel, so repeat actions on the same screen reuse one record and one document path.
 */
package com.lorriria.video.copywriting.base

import android.Manifest
import android.os.Environment
import android.widget.EditText
import com.zendarel.media.picker.utils.permission.MyPermissionsUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.ad.AdActivity
import com.lorriria.video.copywriting.entity.CopywritingModel
import com.lorriria.video.copywriting.entity.ToTextRecordModel
import com.lorriria.video.copywriting.entity.event.EventBusBean
import com.lorriria.video.copywriting.entity.event.EventTagConfig
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.loginAndVip.ui.VipCenterActivity
import com.lorriria.video.copywriting.util.FileUtils
import com.lorriria.video.copywriting.util.ShareUtils
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal

abstract class TxtResultBaseActivity : AdActivity() {

    /**
     * Set only by a successful loadRecord, so subclasses must not read it when loadRecord returned
     * true.
     */
    protected lateinit var mRecordModel: ToTextRecordModel
    /**
     * Created on first use by either saveCopywriting or exportDoc and reused afterwards, which
     * keeps copy and export tied to the same record.
     */
    private lateinit var mCopywritingModel: CopywritingModel

    /**
     * @return true: Failed to load the record model
     */
    protected fun loadRecord(): Boolean {
        val path = intent.getStringExtra("path")
        if (path.isNullOrEmpty()) {
            finish()
            return true
        }
        // The record is looked up by the "path" extra, and only the first match is used if several
        // rows share it.
        val model: ToTextRecordModel? = LitePal.where("path=?", path)
            .findFirst(ToTextRecordModel::class.java)
        if (model == null) {
            finish()
            return true
        }
        mRecordModel = model
        return false
    }

    protected fun saveCopywriting(content: String, type: Int) {
        // A fresh model has no id yet, so the first saveOrUpdate below finds no matching row and
        // inserts one; later calls match the assigned id and update that row.
        if (!::mCopywritingModel.isInitialized) {
            mCopywritingModel = CopywritingModel()
        }
        mCopywritingModel.apply {
            text = content
            time = System.currentTimeMillis()
            this.type = type
            saveOrUpdate("id=?", id.toString())
        }
        // Posted after every save so that listeners of the extraction-record tag can refresh.
        EventBus.getDefault().post(EventBusBean(EventTagConfig.TAG_TXT_EXTRACT_RECORD))
    }

    protected fun copySave(type: Int) {
        // Non-VIP users are sent to the VIP center, and nothing is copied or saved.
        if (!UserManager.getInstance().isVip) {
            VipCenterActivity.show(mContext)
            return
        }
        val content = getEditContent().text.toString()
        if (content.isEmpty()) {
            showErrorTip(getTopBar(), "无可复制内容")
            return
        }

        // The text is saved before it is copied, so the confirmation dialog can report both.
        saveCopywriting(content, type)
        App.getContext().copyText(content)
        QMUIDialog.MessageDialogBuilder(mContext)
            .setMessage("内容已复制！\n文案已保存，可在文案提取记录中查看！")
            .addAction("确定") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    protected fun exportDoc() {
        if (!UserManager.getInstance().isVip) {
            VipCenterActivity.show(mContext)
            return
        }
        val content: String = getEditContent().text.toString()
        if (content.isEmpty()) {
            showErrorTip(getTopBar(), "无可导出内容")
            return
        }

        if (!::mCopywritingModel.isInitialized) {
            mCopywritingModel = CopywritingModel()
        }
        mCopywritingModel.apply {
            // A document path is generated only once per model, so repeated exports write to the
            // same random file name.
            if (docPath.isEmpty()) {
                docPath = App.getContext().getDocumentsPath() +
                        "/" + FileUtils.getRandomFileName() + ".txt"
                saveOrUpdate("id=?", id.toString())
                EventBus.getDefault().post(EventBusBean(EventTagConfig.TAG_TXT_EXTRACT_RECORD))
            }
        }

        // The file is written even when the path already existed, replacing its content with the
        // current text.
        saveTxt(content)
    }

    private fun saveTxt(content: String) {
        MyPermissionsUtils.requestPermissionsTurn(
            this,
            "用于保存提取的文字结果至本地。",
            object : MyPermissionsUtils.HavePermissionListener {

                override fun havePermission() {
                    // File creation runs off the UI thread, and the result dialog is posted back
                    // with runOnUiThread.
                    thread {
                        val result: Boolean = FileUtils.createFile(
                            mCopywritingModel.docPath, content)

                        runOnUiThread {
                            val msg: String
                            if (result) {
                                // The message takes the file name from the last "/" onward, so a
                                // path ending in "/abc.txt" is shown as the documents folder, then
                                // the app name, then "/abc.txt".
                                msg = "${"文档保存路径：\n"}${Environment.DIRECTORY_DOCUMENTS}/${
                                    getString(R.string.app_name)
                                }${mCopywritingModel.docPath.substring(
                                    mCopywritingModel.docPath.lastIndexOf("/"))}"
                            } else {
                                msg = "保存失败！"
                            }
                            QMUIDialog.MessageDialogBuilder(mContext)
                                .setMessage(msg)
                                .addAction("确定") { dialog, _ ->
                                    dialog.dismiss()
                                    // The file is shared only after the dialog is dismissed, and
                                    // even when saving failed.
                                    ShareUtils.shareFile(mContext, mCopywritingModel.docPath)
                                }
                                .show()
                        }
                    }
                }
            },
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
    }

    /**
     * Must return the field whose text is copied or exported.
     */
    protected abstract fun getEditContent() : EditText
    protected abstract fun getTopBar() : QMUITopBarLayout
}
