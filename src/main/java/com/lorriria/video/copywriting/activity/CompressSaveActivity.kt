/*
 * Shows a compressed video passed in by path, lets the user preview it, and copies it into the
 * app's video folder on save. init reads the path, wires up playback and the size comparison, and
 * gates the save button. The save button either goes through adCloseCallBack straight to save or
 * calls showVip. save copies the file on a worker thread and returns to the UI thread to report
 * the result. A SharedPreferences counter under "Compress" records successful saves, and the file
 * at mPath is deleted when the activity is destroyed.
 */
package com.lorriria.video.copywriting.activity

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.VideoView
import android.widget.Toast
import com.zendarel.media.picker.utils.MediaUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.ad.AdConfig
import com.lorriria.video.copywriting.base.VideoBaseActivity
import com.lorriria.video.copywriting.databinding.ActivityCompressSaveBinding
import com.lorriria.video.copywriting.util.FileUtils
import com.lorriria.video.copywriting.util.SharedPreferencesUtils
import java.io.File
import kotlin.concurrent.thread

class CompressSaveActivity : VideoBaseActivity() {

    private lateinit var mBinding: ActivityCompressSaveBinding

    private lateinit var mPath: String

    /**
     * Key in the "VipSp" preferences that counts successful saves and is checked when the save
     * button is pressed.
     */
    private val mVipFlag = "Compress"
    private lateinit var mSpUtils: SharedPreferencesUtils

    override fun getContentView(): View {
        mBinding = ActivityCompressSaveBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun getVideoView(): VideoView = mBinding.videoView

    override fun init() {
        // Stops setup when loadMedia() returns true, which leaves mPath unassigned.
        if (loadMedia()) return

        val path = intent.getStringExtra("path")
        if (path.isNullOrEmpty()) {
            finish()
            return
        }

        mPath = path

        mBinding.topBar.setTitle("保存视频")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }

        // Posted so that constraintVideo runs after flVideo has been laid out.
        mBinding.flVideo.post { constraintVideo(mPath, mBinding.flVideo) }
        setPlayOrPause(mBinding.ivPlay)
        setProgressChange(mBinding.sbProgress, mBinding.tvTime)
        // Compares the size of mMedia with the size of the file at mPath.
        mBinding.tvSize.text = "原视频${mMedia.sizeTransform}，压缩后${FileUtils.getFileSizeToS(File(mPath))}"

        mSpUtils = SharedPreferencesUtils(mContext, "VipSp")
        mBinding.qibSave.setOnClickListener {
            // On Huawei the save skips showVip only while the counter is 0, so after one
            // successful save (counter 1) later presses call showVip. On other devices it skips
            // showVip only when AdConfig.adDisable is true.
            if ((AdConfig.isHuawei() && mSpUtils.getValue(mVipFlag, 0) == 0) ||
                (!AdConfig.isHuawei() && AdConfig.adDisable)
            ) {
                adCloseCallBack()
            } else {
                showVip()
            }
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Queued on the UI thread so that save runs after this callback returns.
        mBinding.topBar.post { save() }
    }

    private fun save() {
        if (mBinding.videoView.isPlaying) {
            mBinding.videoView.pause()
        }

        showLoadingC()
        thread {
            val path = App.getContext().getVideoPath()
            // Keeps the source extension from the last dot, so "/x/clip.mp4" gives a random name
            // ending in ".mp4".
            val targetPath = path + "/" + FileUtils.getRandomFileName() + mPath.substring(mPath.lastIndexOf("."))

            val res = FileUtils.copyFile(mPath, targetPath)

            // The view, dialog and preference updates below need the UI thread.
            runOnUiThread {
                hideLoading()

                if (res) {
                    MediaUtils.refreshSystemMedia(mContext, targetPath)
                    Toast.makeText(this, "压缩视频已保存，可在系统相册查看", Toast.LENGTH_SHORT).show()

                    var size = mSpUtils.getValue(mVipFlag, 0)
                    size++
                    mSpUtils.putValue(mVipFlag, size)

                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    QMUIDialog.MessageDialogBuilder(mContext)
                        .setMessage("压缩视频保存失败，请重新进行压缩后保存！")
                        .addAction("取消") { dialog, _ -> dialog.dismiss() }
                        .addAction("确定") { dialog, _ ->
                            dialog.dismiss()
                            finish()
                        }
                        .show()
                }
            }
        }
    }

    override fun onDestroy() {
        // The guard covers runs where init returned before mPath was assigned. Only the copy made
        // by save outlives this screen.
        if (::mPath.isInitialized) {
            FileUtils.deleteFile(mPath)
        }
        super.onDestroy()
    }
}
