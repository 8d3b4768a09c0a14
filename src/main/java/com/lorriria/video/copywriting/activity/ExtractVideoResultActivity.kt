/*
 * Shows a video whose file path arrives in the "path" intent extra, lets the user play it, and
 * copies it into the app's video folder on save. A save tap either calls adCloseCallBack directly
 * or calls showVip, depending on the build type, the ad switch and a save counter in the "VipSp"
 * preferences. adCloseCallBack posts save, which asks for storage permission, copies the file on a
 * worker thread and then returns to the UI thread to report the result and bump the counter. The
 * file at mPath is deleted in onDestroy, so only the saved copy outlives this screen.
 */
package com.lorriria.video.copywriting.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.zendarel.media.picker.utils.MediaUtils
import com.zendarel.media.picker.utils.permission.MyPermissionsUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.ad.AdConfig
import com.lorriria.video.copywriting.base.VideoBaseActivity
import com.lorriria.video.copywriting.databinding.ActivityExtractVideoResultBinding
import com.lorriria.video.copywriting.util.FileUtils
import com.lorriria.video.copywriting.util.SharedPreferencesUtils
import android.widget.VideoView
import kotlin.concurrent.thread
import org.jetbrains.anko.startActivity

class ExtractVideoResultActivity : VideoBaseActivity() {
    private lateinit var mBinding: ActivityExtractVideoResultBinding
    private var mPath: String = ""
    lateinit var mSpUtils: SharedPreferencesUtils
    /**
     * Key in the "VipSp" preferences that counts successful saves; while it reads 0, a Huawei
     * build saves without going through showVip.
     */
    private val mVipFlag = "Extract"
    override fun getContentView(): View {
        mBinding = ActivityExtractVideoResultBinding.inflate(
            LayoutInflater.from(
                mContext
            )
        )
        return mBinding.root
    }

    override fun getVideoView(): VideoView = mBinding.videoView

    override fun init() {
        // A missing extra leaves the empty default, which the next check turns into an immediate
        // finish.
        mPath = intent.getStringExtra("path") ?: mPath
        if (mPath.isEmpty()) {
            finish()
            return
        }

        mBinding.topBar.setTitle("视频提取结果")
        (mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() })
        mBinding.qflVideo.setRadius(QMUIDisplayHelper.dp2px(mContext, 10))
        // Posting waits for qflVideo's layout pass before the video is fitted to it.
        mBinding.qflVideo.post {
            constraintVideo(
                mPath,
                mBinding.qflVideo
            )
        }

        setPlayOrPause(mBinding.ivPlay)
        setProgressChange(mBinding.sbProgress, mBinding.tvTime)
        mSpUtils = SharedPreferencesUtils(mContext, "VipSp")
        mBinding.qibSave.setOnClickListener {
            // Example: on a Huawei build, the first save has a count of 0 and goes straight to
            // adCloseCallBack; later saves fall through to showVip.
            if (AdConfig.isHuawei()) {
                val progress = mSpUtils.getValue(mVipFlag, 0)
                if (progress == 0) {
                    adCloseCallBack()
                    return@setOnClickListener
                }
            }

            // Non-Huawei builds skip showVip only when ads are disabled; every other case reaches
            // showVip.
            if (!AdConfig.isHuawei() && AdConfig.adDisable) {
                adCloseCallBack()
            } else {
                showVip()
            }
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // The base callback runs first, and posting queues save on the main thread after it
        // returns.
        mBinding.topBar.post { save() }

    }


    private fun save() {
        MyPermissionsUtils.requestPermissionsTurn(
            this,
            "用于保存视频到本地。",
            object : MyPermissionsUtils.HavePermissionListener {
                override fun havePermission() {
                    showLoadingC("正在保存视频")
                    // The copy runs off the main thread; every UI change waits for runOnUiThread
                    // below.
                    thread {
                        // A random file name keeps each save from overwriting an earlier one.
                        val newPath = (App.getContext().videoPath) + "/" +
                                FileUtils.getRandomFileName() + ".mp4"
                        val copyResult = FileUtils.copyFile(mPath, newPath)
                        runOnUiThread {
                            hideLoading()
                            if (copyResult) {
                                MediaUtils.refreshSystemMedia(mContext, newPath)
                                Toast.makeText(
                                    this@ExtractVideoResultActivity,
                                    "视频已保存，可在系统相册查看",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // The counter only rises after a successful copy, so a failed save
                                // keeps the Huawei bypass available.
                                val progress = mSpUtils.getValue(mVipFlag, 0)
                                mSpUtils.putValue(mVipFlag, progress + 1)
                                finish()
                            } else {
                                QMUIDialog.MessageDialogBuilder(mContext)
                                    .setMessage("视频保存失败，请重新进行提取后保存！")
                                    .addAction(
                                        "取消"
                                    ) { dialog, index -> dialog.dismiss() }
                                    .addAction("确定") { dialog, index ->
                                        dialog.dismiss()
                                        // Only the confirm action closes the screen, which deletes
                                        // the source in onDestroy; cancel keeps it so the user can
                                        // retry saving.
                                        finish()
                                    }
                                    .show()
                            }
                        }

                    }

                }
            },
            android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
    }

    companion object {
        fun show(context: Context, path: String) {
            context.startActivity<ExtractVideoResultActivity>("path" to path)
        }
    }

    override fun onDestroy() {
        // The source at mPath is deleted even when it was never saved, while a saved copy at its
        // new path remains.
        FileUtils.deleteFile(mPath)
        super.onDestroy()
    }
}
