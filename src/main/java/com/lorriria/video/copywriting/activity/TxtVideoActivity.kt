/*
 * Turns a picked video into extracted text. After a video is picked, the page shows a player and
 * enables extraction. Pressing extract first goes through showVipDialog; adCloseCallBack then
 * hands the video path to ExtractText, whose extractBefore callback runs FFmpeg to pull an mp3
 * track. A successful conversion feeds audioCrop, and doExtractSuccess either shows an empty
 * result or opens TxtResultActivity.
 */
package com.lorriria.video.copywriting.activity

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.VideoView
import com.zendarel.media.picker.model.MediaPickerParameter
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.base.ExtractText
import com.lorriria.video.copywriting.base.VideoBaseActivity
import com.lorriria.video.copywriting.databinding.ActivityTxtVideoBinding
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.util.FileUtils
import com.lorriria.video.copywriting.util.FuncSwitchUtils
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke

class TxtVideoActivity : VideoBaseActivity(), ExtractText.ExtractTextListener {

    private lateinit var mBinding: ActivityTxtVideoBinding
    /**
     * Created in init, so the listener callbacks below rely on init having run first.
     */
    private lateinit var mExtractText: ExtractText

    override fun getContentView(): View {
        mBinding = ActivityTxtVideoBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun getVideoView(): VideoView = mBinding.videoView

    override fun init() {
        mBinding.topBar.setTitle("视频提取文字")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        mBinding.qflVideo.setRadius(QMUIDisplayHelper.dp2px(mContext, 10))

        initPickerMedia()

        mBinding.ivVideo.setOnClickListener {
            mPickerMedia.launch(MediaPickerParameter().spanCount(1).video())
        }

        // Reselection reuses the same single-column video picker as the empty placeholder.
        mBinding.qtvReselection.setOnClickListener {
            mPickerMedia.launch(MediaPickerParameter().spanCount(1).video())
        }

        setPlayOrPause(mBinding.ivPlay)
        setProgressChange(mBinding.sbProgress, mBinding.tvTime)

        mExtractText = ExtractText(mActivity, mBinding.topBar)
        mExtractText.setListener(this)

        mBinding.qibExtract.setOnClickListener {
            // Without this check, later calls would read mMedia before any video has been picked.
            if (mediaIsInitialized()) {
                showVipDialog("funcTxtVideo")
            } else {
                showErrorTip(mBinding.topBar, "请先选择视频")
            }
        }
    }

    override fun pickerMediaBack() {
        mBinding.qflVideo.setBackgroundColor(Color.BLACK)
        mBinding.ivVideo.visibility = View.GONE
        mBinding.qtvReselection.visibility = View.VISIBLE
        mBinding.videoView.visibility = View.VISIBLE
        mBinding.clPlay.visibility = View.VISIBLE
        // Sizes the rounded container to the picked video's path only after the player views are
        // made visible.
        constraintVideo(mMedia.path, mBinding.qflVideo)
    }

    private fun toAudio() {
        // Playback is paused so the player does not run while FFmpeg reads the same file.
        if (mBinding.videoView.isPlaying) {
            mBinding.videoView.pause()
        }
        showProgressDialog("正在提取音频，请不要锁屏或切换APP")
        // A random file name in the temp cache keeps repeated extractions from overwriting one
        // another's audio.
        val path = App.getContext().cacheTempPath + "/" + FileUtils.getRandomFileName() + ".mp3"
        val command = RxFFmpegCommandList()
        // -vn drops the video stream and -acodec mp3 encodes the remaining audio, so the command
        // yields audio only, written to path.
        command.append("-i").append(mMedia.path).append("-vn").append("-acodec").append("mp3").append(path)
        RxFFmpegInvoke.getInstance().runCommandRxJava(command.build()).subscribe(getRxFFmpegSubscriber(path))
    }

    override fun doVideoFail(message: String?) {
        val builder = QMUIDialog.MessageDialogBuilder(mContext)
        // A null or empty message falls back to a generic message about the video being invalid or
        // unsupported.
        val msg = if (message.isNullOrEmpty()) "提取失败，视频有误或格式不支持！" else message
        builder.setMessage(msg)
            .addAction("确定") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun doVideoSuccess(savePath: String) {
        // The media duration is passed alongside the converted audio.
        mExtractText.audioCrop(savePath, mMedia.duration)
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Posting to the top bar queues extraction on the UI thread instead of running it inside
        // the ad callback.
        mBinding.topBar.post { mExtractText.extract(mMedia.path) }
    }

    override fun extractBefore() {
        toAudio()
    }

    override fun doExtractSuccess() {
        // An empty recognised text shows the empty state and does not count as a use of
        // funcTxtVideo.
        if (mExtractText.recordModel.text.isEmpty()) {
            mExtractText.loadResultEmpty()
        } else {
            FuncSwitchUtils.addUseCount("funcTxtVideo")
            TxtResultActivity.show(mActivity, mMedia.path, 2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Continue extraction once the user has become VIP; otherwise the second request closes the page
        if (requestCode == 100000595 && resultCode == RESULT_OK) {
            if (UserManager.getInstance().isVip) {
                adCloseCallBack()
            }
        } else if (requestCode == 199952) {
            if (resultCode == RESULT_OK && UserManager.getInstance().isVip) {
                adCloseCallBack()
            } else {
                finish()
            }
        }
    }
}
