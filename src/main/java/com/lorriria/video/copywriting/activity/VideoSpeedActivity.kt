/*
 * Lets the user preview a video, choose a playback speed and re-encode the file at that speed with
 * FFmpeg. init reads the MediaModel from the intent and wires the player, seek bar, thumbnail
 * strip and play button. While playing, a main-looper Handler polls the player every 50 ms to move
 * the seek bar, and mTrackingTouch stops it from overriding a drag in progress. complete turns the
 * chosen speed index into a factor, builds setpts/atempo filters and runs RxFFmpeg, whose outcome
 * arrives in doFFmpegSuccess or doFFmpegFail. When opened from the edit flow, success posts the
 * output path on EventBus and closes the screen.
 */
package com.lorriria.video.copywriting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import com.zendarel.media.picker.model.MediaModel
import com.zendarel.media.picker.utils.MediaUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.base.BaseFFmpegActivity
import com.lorriria.video.copywriting.databinding.ActivityVideoSpeedBinding
import com.lorriria.video.copywriting.entity.event.EventBusBean
import com.lorriria.video.copywriting.entity.event.EventTagConfig
import com.lorriria.video.copywriting.util.FileUtils
import com.lorriria.video.copywriting.util.VideoUtils
import com.lorriria.video.copywriting.view.VideoCutView
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

class VideoSpeedActivity : BaseFFmpegActivity() {

    companion object {
        /**
         * Passes the model and the edit-flow flag as extras under the keys that init reads back.
         */
        fun show(context: Context, model: MediaModel, isFromEdit: Boolean = false) {
            AnkoInternals.internalStartActivity(
                context,
                VideoSpeedActivity::class.java,
                arrayOf(
                    "model" to model,
                    "params_form" to isFromEdit
                )
            )
        }
    }

    private lateinit var mBinding: ActivityVideoSpeedBinding

    override fun getContentView(): View {
        mBinding = ActivityVideoSpeedBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    private lateinit var mVideo: MediaModel
    private var isFromEdit = false

    override fun init() {
        // Without a model the screen finishes and init returns before anything else is wired.
        mVideo = intent.getParcelableExtra("model") ?: return finish()

        isFromEdit = intent.getBooleanExtra("params_form", false)

        initShowVideo("VideoSpeed")

        mBinding.topBar.apply {
            setTitle("视频变速")
            addLeftBackImageButton().setOnClickListener { finish() }
            addRightImageButton(R.mipmap.ic_video_complete, R.id.top_bar_right_image)
                .apply {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    setOnClickListener { complete() }
                }
        }

        mBinding.videoView.apply {
            // The surface stays on top only until the video is prepared. It then shows the frame
            // at 100 ms and drops back to normal z-order.
            setZOrderOnTop(true)
            setOnPreparedListener {
                seekTo(100)
                setZOrderOnTop(false)
            }
            setVideoPath(mVideo.path)
        }

        // Seek bar units are milliseconds, matching the videoView positions that the handler
        // writes and the seek listener reads.
        mBinding.sbVideo.max = mVideo.duration.toInt()

        mBinding.tvDuration.text = mVideo.getDurationTransform()

        // Each branch also starts or stops the polling handler, which swaps the button icon.
        mBinding.qibPlay.setOnClickListener {
            if (mBinding.videoView.isPlaying) {
                mBinding.videoView.pause()
                mHandler.stop()
            } else {
                mBinding.videoView.start()
                mHandler.start()
            }
        }

        val frameAdapter = VideoCutView.FrameAdapter()
        // Ten columns hold the ten frames requested from getCoverData below.
        mBinding.recyclerFrame.layoutManager = GridLayoutManager(mContext, 10)
        mBinding.recyclerFrame.adapter = frameAdapter

        VideoUtils.getCoverData(mVideo.path, 10, object : VideoUtils.LoadCoverBack {
            override fun loadItemFrame(bitmap: Bitmap) {
                // Thumbnails are added to the adapter on the UI thread.
                runOnUiThread {
                    frameAdapter.addData(bitmap)
                }
            }

            override fun loadOver() {

            }
        })

        mBinding.sbVideo.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                mTrackingTouch = true
            }

            // Seeks only when the finger lifts, so a drag does not trigger a seek at every step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mTrackingTouch = false
                mBinding.videoView.seekTo(mBinding.sbVideo.progress)
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The time label follows every progress change, whether it comes from the user or
                // from the handler.
                mBinding.tvTime.text = MediaUtils.transformTime(progress)
            }
        })
    }

    /**
     * True during a drag, so handleMessage leaves the bar alone while the user moves it.
     */
    private var mTrackingTouch = false
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        fun start() {
            // Each tick reposts message 101, so polling continues every 50 ms until playback stops
            // or stop() removes it.
            sendEmptyMessageDelayed(101, 50)
            mBinding.qibPlay.setImageResource(R.mipmap.ic_video_pause)
        }

        fun stop() {
            removeMessages(101)
            mBinding.qibPlay.setImageResource(R.mipmap.ic_video_play)
        }

        override fun handleMessage(msg: Message) {
            if (mBinding.videoView.isPlaying) {
                if (!mTrackingTouch) {
                    val currentPosition = mBinding.videoView.currentPosition
                    mBinding.sbVideo.progress = currentPosition
                    mBinding.tvTime.text = MediaUtils.transformTime(currentPosition)
                }
                start()
            } else {
                // Reached when the video ends or is paused elsewhere. It ends the loop and
                // restores the play icon.
                stop()
            }
        }
    }

    private fun complete() {
        // Index 2 maps to 1x, so there is nothing to re-encode.
        if (mBinding.speedView.checkIndex == 2) {
            showNormalTip(mBinding.topBar, "未调整速度")
            return
        }
        if (mBinding.videoView.isPlaying) {
            // Pauses through the button so the handler and icon stop along with the player.
            mBinding.qibPlay.performClick()
        }
        showFFmpegProgress("正在变速中，请不要锁屏或切换APP")
        // The output file keeps the source file's extension.
        val dstPath = App.getContext().videoCachePathTemp + "/" + FileUtils.getRandomFileName() +
                mVideo.path.substring(mVideo.path.lastIndexOf("."))
        val cmdList = RxFFmpegCommandList().append("-i").append(mVideo.path)
        // Index to factor: for example, index 3 gives 2f, and setpts becomes 0.5*PTS, halving the
        // duration.
        val scale: Float = when (mBinding.speedView.checkIndex) {
            0 -> 0.25f
            1 -> 0.5f
            2 -> 1f
            3 -> 2f
            4 -> 4f
            else -> 1f
        }
        // For example, 0.25 gives "atempo=0.5,atempo=0.5" and 4 gives "atempo=2.0,atempo=2.0".
        // Each stage stays inside the accepted range while the product still equals the chosen
        // scale.
        val filter = if (scale < 0.5f) {
            //atempo的参数被限制在0.5～2.0，所以这里需要多个atempo调整范围
            "atempo=0.5,atempo=" + (scale / 0.5f)
        } else if (scale > 2f) {
            "atempo=2.0,atempo=" + (scale / 2f)
        } else {
            "atempo=$scale"
        }
        val hasAudio = MediaUtils.hasAudio(mVideo.path) != 0
        // The audio chain and its [a] label are added only when the source has audio, because
        // mapping a missing [a] would make the command fail.
        cmdList.append("-filter_complex").append(
            "[0:v]setpts=" + 1 / scale + "*PTS[v]" + (if (hasAudio) ";[0:a]" + filter + "[a]" else "")
        ).append("-map").append("[v]")
        if (hasAudio) cmdList.append("-map").append("[a]")
        cmdList.append("-preset").append("superfast")
        cmdList.append(dstPath)
        RxFFmpegInvoke.getInstance()
            .runCommandRxJava(cmdList.build())
            .subscribe(getRxFFmpegSubscriber(dstPath, isShowVideo = !isFromEdit))
    }

    override fun doFFmpegSuccess(savePath: String) {
        if (isFromEdit) {
            EventBus.getDefault().post(EventBusBean(EventTagConfig.TAG_EDIT_SUCCESS, savePath))
            finish()
        }
    }

    override fun doFFmpegFail(message: String?) {
        // Shows a non-cancelable dialog with FFmpeg's message, or a generic failure text when that
        // message is null or empty.
        QMUIDialog.MessageDialogBuilder(mContext)
            .setMessage(
                if (message.isNullOrEmpty()) {
                    "变速失败，视频有误或格式不支持！"
                } else {
                    message
                }
            )
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .addAction("确定") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun onResume() {
        super.onResume()
        // On every return to the screen, the view seeks back to 100 ms.
        mBinding.videoView.seekTo(100)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses playback and stops polling so the handler does not keep
        // reposting.
        if (mBinding.videoView.isPlaying) {
            mBinding.videoView.pause()
            mHandler.stop()
        }
    }


}
