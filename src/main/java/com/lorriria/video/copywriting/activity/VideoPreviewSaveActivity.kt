/*
 * Previews the video file whose path arrives in the intent, lets the user tap to play or pause it,
 * and offers share, save and edit actions. Share and save each set mType and go through
 * adCloseCallBack, which posts save(). save() asks for a storage permission, and then saveFile()
 * copies the file on a worker thread into the app's video folder and shares the copy when mType is
 * 1. Back on the UI thread, saveFile() refreshes the media store, stores a history record and sets
 * mSave. On destroy the passed path is given to FileUtils.deleteFile.
 */
package com.lorriria.video.copywriting.activity

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.zendarel.media.picker.utils.MediaUtils
import com.zendarel.media.picker.utils.permission.MyPermissionsUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.base.BasePaySaveActivity
import com.lorriria.video.copywriting.databinding.ActivityVideoPreviewSaveBinding
import com.lorriria.video.copywriting.entity.LinkVideoHistoryModel
import com.lorriria.video.copywriting.loginAndVip.ui.BasePayActivity
import com.lorriria.video.copywriting.util.FileUtils
import com.lorriria.video.copywriting.util.ShareUtils
import com.lorriria.video.copywriting.util.singleClick
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

class VideoPreviewSaveActivity : BasePaySaveActivity() {
    /**
     * Chosen action: -1 means none, 1 means share and 2 means save; adCloseCallBack and saveFile
     * both read it.
     */
    private var mType = -1
    /**
     * Holds the intent path, which is used as the preview source, as the copy source and for
     * deletion in onDestroy.
     */
    private var mLocalTempUrl = ""

    companion object {
        fun show(context: Context, path: String) {
            context.startActivity<VideoPreviewSaveActivity>("path" to path)
        }
    }

    private lateinit var mBinding: ActivityVideoPreviewSaveBinding

    override fun getContentView(): View {
            mBinding = ActivityVideoPreviewSaveBinding.inflate(LayoutInflater.from(mContext))
            return mBinding.root
        }

    override fun initViewData() {
        val path = intent.getStringExtra("path") ?: ""
        mLocalTempUrl = path
        // An empty or missing path shows a toast and finishes; the return stops the player and
        // listeners from being set up with no source.
        if (path.isEmpty()) {
            Toast.makeText(this, "未获取到视频地址。", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        mBinding.topBar.setTitle("提取结果")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { doOnBackPressed() }
        mBinding.videoView.setBackgroundColor(Color.parseColor("#1E1F2F"))
        // The dark background covers the view until the video is prepared; the seek to 100 ms then
        // shows a frame instead of a blank surface.
        mBinding.videoView.setOnPreparedListener {
            mBinding.videoView.setBackgroundColor(Color.TRANSPARENT)
            //第一帧
            mBinding.videoView.seekTo(100)
        }
        mBinding.videoView.setOnCompletionListener {
            mBinding.ivPlay.visibility = View.VISIBLE
        }
        mBinding.videoView.setVideoPath(mLocalTempUrl)
        mBinding.flVideo.radius = QMUIDisplayHelper.dp2px(mContext, 10)
        setListener()
        setSaveVipView(mBinding.saveVipInfo, mBinding.saveVipPay)
        if (!showSave(false)) {
            initVip()
        }
    }

    private fun setListener() {
        mBinding.flVideo.singleClick {
            if (mBinding.videoView.isPlaying) {
                mBinding.ivPlay.visibility = View.VISIBLE
                mBinding.videoView.pause()
            } else {
                mBinding.ivPlay.visibility = View.GONE
                mBinding.videoView.start()
            }
        }
        mBinding.tvShareFile.singleClick {
            mType = 1
            adCloseCallBack()
        }
        mBinding.tvSaveFile.singleClick {
            // mSave only turns true after a successful copy in saveFile, so later save taps just
            // toast instead of copying again; share does not check it and copies every time.
            if (mSave) {
                Toast.makeText(this, "视频已保存，可在系统相册查看", Toast.LENGTH_SHORT).show()
            } else {
                mType = 2
                adCloseCallBack()
            }
        }
        mBinding.tvEditFile.singleClick {
            VideoEditActivity.show(mContext, mLocalTempUrl)
        }
    }

    override fun getPageType(): Int {
        return BasePayActivity.PageTypeEnum.PAGE_TYPE_SAVE.type
    }

    override fun getView(): View {
            return mBinding.topBar
        }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Without a chosen action, closing an ad only runs the base behaviour and starts no save.
        if (mType == -1) return
        // Posting runs save() on a later pass of the UI thread, after the current callback has
        // finished.
        mBinding.topBar.post {
            if (mType == 1 || mType == 2) {
                save()
            }
        }
    }

    override fun save() {
        // saveFile runs only from havePermission, so nothing is copied unless the permission is
        // granted.
        MyPermissionsUtils.requestPermissionsTurn(this, "用于保存视频到手机本地,以及进行视频的分享", object : MyPermissionsUtils.HavePermissionListener {
            override fun havePermission() {
                saveFile()
            }
        }, "android.permission.MANAGE_EXTERNAL_STORAGE")
    }

    private fun saveFile() {
        showLoadingC("处理中，请稍后...")
        thread {
            // The destination is the app video folder plus a random name plus ".mp4", so each save
            // or share writes a new file.
            val videoPath = App.getContext().videoPath + "/" + FileUtils.getRandomFileName() + ".mp4"
            val isSuccess = FileUtils.copyFile(mLocalTempUrl, videoPath)
            if (mType == 1 && isSuccess) {
                // Sharing is started from the worker thread and only after a successful copy.
                ShareUtils.shareVideo(mContext, videoPath)
            }
            // Hiding the loader, showing toasts and dialogs, and changing mSave are done back on
            // the main thread.
            runOnUiThread {
                hideLoading()
                if (isSuccess) {
                    MediaUtils.refreshSystemMedia(mContext, videoPath)
                    if (mType == 2) {
                        Toast.makeText(this, "视频已保存，可在系统相册查看", Toast.LENGTH_SHORT).show()
                    }
                    // Each successful copy stores a history entry for the new file, stamped with
                    // the current time.
                    val linkVideoHistoryModel = LinkVideoHistoryModel(videoPath, false)
                    linkVideoHistoryModel.time = System.currentTimeMillis()
                    linkVideoHistoryModel.save()
                    mSave = true
                } else {
                    QMUIDialog.MessageDialogBuilder(mContext)
                        .setMessage(if (mType == 2) "视频保存失败，请重新进行提取后保存分享！" else "视频分享失败，请重新进行提取后保存分享！")
                        .addAction("取消") { dialog, _ -> dialog.dismiss() }
                        .addAction("确定") { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Seeking to 100 ms again on resume brings back a visible frame.
        mBinding.videoView.seekTo(100)
    }

    override fun onPause() {
        super.onPause()
        if (mBinding.videoView.isPlaying) {
            mBinding.videoView.pause()
            mBinding.ivPlay.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // The file is deleted before super.onDestroy(), so only the copies made by saveFile stay
        // on disk.
        FileUtils.deleteFile(mLocalTempUrl)
        super.onDestroy()
    }
}
