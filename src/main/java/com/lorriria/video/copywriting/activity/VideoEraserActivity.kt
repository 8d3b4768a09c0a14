/*
 * Lets the user mark a rectangle over a video preview and blanks that region from the video with
 * FFmpeg's delogo filter. init reads the MediaModel from the intent, sizes the selection overlay
 * to the video's on-screen area, and wires up playback, the seek bar and a ten-frame thumbnail
 * strip. The play button and mHandler together poll the player every 50 ms to move the seek bar,
 * and mTrackingTouch keeps that polling from overwriting a drag in progress. complete maps the
 * overlay rectangle to video pixels and starts the FFmpeg run, whose success and failure hooks
 * then report the outcome.
 */
package com.lorriria.video.copywriting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.SeekBar
import com.zendarel.media.picker.model.MediaModel
import com.zendarel.media.picker.utils.MediaUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.base.BaseFFmpegActivity
import com.lorriria.video.copywriting.databinding.ActivityVideoEraserBinding
import com.lorriria.video.copywriting.entity.event.EventBusBean
import com.lorriria.video.copywriting.entity.event.EventTagConfig
import com.lorriria.video.copywriting.util.FileUtils
import com.lorriria.video.copywriting.util.VideoUtils
import com.lorriria.video.copywriting.view.VideoCutView
import androidx.recyclerview.widget.GridLayoutManager
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class VideoEraserActivity : BaseFFmpegActivity() {

    private var isFromEdit = false
    private lateinit var mBinding: ActivityVideoEraserBinding
    private lateinit var mVideo: MediaModel
    private var mTrackingTouch = false // 是否正在拖动触摸

    override fun getContentView() = ActivityVideoEraserBinding.inflate(LayoutInflater.from(mContext)).also { mBinding = it }.root

    @SuppressLint("SetTextI18n")
    override fun init() {
        // A missing "model" extra finishes the activity at once, so the rest of init never runs
        // and mVideo stays uninitialized.
        mVideo = intent.getParcelableExtra("model") ?: return finish()
        isFromEdit = intent.getBooleanExtra("params_form", false)
        initShowVideo("VideoEraser")
        mBinding.topBar.setTitle("视频去水印")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        mBinding.topBar.addRightImageButton(R.mipmap.ic_video_complete, R.id.top_bar_right_image).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }.setOnClickListener { complete() }

        // The surface sits on top until the video is prepared, then seeks to 100 ms so a frame is
        // shown and drops below the window so the eraser overlay becomes visible.
        mBinding.videoView.setZOrderOnTop(true)
        mBinding.videoView.setOnPreparedListener {
            mBinding.videoView.seekTo(100)
            mBinding.videoView.setZOrderOnTop(false)
        }
        mBinding.videoView.setVideoPath(mVideo.path)

        // 让选择区域与视频显示区域大小一致
        mBinding.flVideo.post {
            val lp = mBinding.eraserView.layoutParams
            val videoRatio = mVideo.width.toFloat() / mVideo.height
            val containerRatio = mBinding.flVideo.width.toFloat() / mBinding.flVideo.height
            // Fits the overlay to the letterboxed video: a 1920x1080 video (1.78) in a 1000x1000
            // container gives 1000x562, while a 720x1280 video (0.56) gives 562x1000.
            if (videoRatio > containerRatio) {
                lp.width = mBinding.flVideo.width
                lp.height = (mBinding.flVideo.width / videoRatio).toInt()
            } else {
                lp.width = (videoRatio * mBinding.flVideo.height).toInt()
                lp.height = mBinding.flVideo.height
            }
            mBinding.eraserView.layoutParams = lp
        }
        // Progress is passed straight to seekTo and filled from currentPosition, so duration has
        // to be in the player's milliseconds for the bar to line up.
        mBinding.sbVideo.max = mVideo.duration.toInt()
        mBinding.tvDuration.text = mVideo.durationTransform
        mBinding.qibPlay.setOnClickListener {
            if (mBinding.videoView.isPlaying) {
                mBinding.videoView.pause()
                mHandler.stop()
            } else {
                mBinding.videoView.start()
                mHandler.start()
            }
        }

        // 初始化RecyclerView
        val frameAdapter = VideoCutView.FrameAdapter()
        // Ten columns match the ten thumbnails requested below, giving one row of frames.
        mBinding.recyclerFrame.layoutManager = GridLayoutManager(mContext, 10)
        mBinding.recyclerFrame.adapter = frameAdapter
        // 获取缩略图并显示
        VideoUtils.getCoverData(mVideo.path, 10, object : VideoUtils.LoadCoverBack {
            override fun loadItemFrame(bitmap: Bitmap) {
                // The adapter is only touched on the UI thread, whichever thread delivers the
                // frame.
                runOnUiThread { frameAdapter.addData(bitmap) }
            }

            override fun loadOver() {
            }
        })
        // 视频拖动配置
        mBinding.sbVideo.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mTrackingTouch = true
            }

            // Seeking happens only when the drag ends, while onProgressChanged just updates the
            // time label during the drag.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mTrackingTouch = false
                mBinding.videoView.seekTo(mBinding.sbVideo.progress)
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mBinding.tvTime.text = MediaUtils.transformTime(progress)
            }
        })
    }

    /**
     * 完成去水印
     */
    private fun complete() {
        // 暂停播放视频
        if (mBinding.videoView.isPlaying) mBinding.qibPlay.performClick()
        // 计算实际视频像素位置
        val rectF = mBinding.eraserView.rectF
        // Scales from overlay to video pixels, e.g. a 500 px wide overlay over a 1920 px video
        // turns left = 100 into x = 384.
        val x = rectF.left * mVideo.width.toFloat() / mBinding.eraserView.width.toFloat()
        val y = rectF.top * mVideo.height.toFloat() / mBinding.eraserView.height.toFloat()
        val w = rectF.width() * mVideo.width.toFloat() / mBinding.eraserView.width.toFloat()
        val h = rectF.height() * mVideo.height.toFloat() / mBinding.eraserView.height.toFloat()
        // A selection left at all zeros counts as no region chosen.
        if (x == 0f && y == 0f && w == 0f && h == 0f) {
            return showErrorTip(mBinding.topBar, "未选择水印区域")
        }
        // Rejects a rectangle that reaches past the video's right or bottom edge.
        if (x + w > mVideo.width || y + h > mVideo.height) {
            return showErrorTip(mBinding.topBar, "操作错误")
        }
        showFFmpegProgress("正在去水印中，请不要锁屏或切换APP")
        // Keeps the source file's extension so the output uses the same container, under a random
        // name in the temp cache.
        val savePathTemp = App.getContext().videoCachePathTemp + "/" + FileUtils.getRandomFileName() + mVideo.path.substring(mVideo.path.lastIndexOf("."))
        val cmd = RxFFmpegCommandList()
        cmd.append("-i")
        cmd.append(mVideo.path)
        cmd.append("-filter_complex")
        // show=0 blends the region without drawing a visible outline around it.
        cmd.append("delogo=x=$x:y=$y:w=$w:h=$h:show=0")
        cmd.append("-preset")
        cmd.append("superfast")
        cmd.append(savePathTemp)
        // When launched from the edit screen the result is not shown here but handed back through
        // doFFmpegSuccess.
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd.build()).subscribe(getRxFFmpegSubscriber(savePathTemp, isShowVideo = !isFromEdit))
    }

    override fun doFFmpegSuccess(savePath: String) {
        // Outside the edit flow this hook does nothing.
        if (isFromEdit) {
            // Event TAG_EDIT_SUCCESS carries the processed path to the editing screen, which then gets
            // control back.
            EventBus.getDefault().post(EventBusBean(EventTagConfig.TAG_EDIT_SUCCESS, savePath))
            finish()
        }
    }

    override fun doFFmpegFail(message: String?) {
        QMUIDialog.MessageDialogBuilder(mContext).apply {
            // Falls back to a fixed message when FFmpeg reports none; the dialog cannot be
            // dismissed except through its button.
            setMessage(if (message.isNullOrEmpty()) "去水印失败，视频有误或格式不支持！" else message)
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            addAction("确定") { dialog, _ ->
                dialog.dismiss()
            }
        }.show()
    }

    override fun onResume() {
        super.onResume()
        // Each resume returns the preview to 100 ms, so the previous playback position is not
        // kept.
        mBinding.videoView.seekTo(100)
    }

    override fun onPause() {
        super.onPause()
        // Stopping the handler here keeps it from rescheduling ticks while the activity is paused.
        if (mBinding.videoView.isPlaying) {
            mBinding.videoView.pause()
            mHandler.stop()
        }
    }

    /**
     * 视频播放器进度条运行
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        // Message 101 is the only one used; each tick queues the next one 50 ms later.
        fun start() {
            sendEmptyMessageDelayed(101, 50)
            mBinding.qibPlay.setImageResource(R.mipmap.ic_video_pause)
        }

        fun stop() {
            removeMessages(101)
            mBinding.qibPlay.setImageResource(R.mipmap.ic_video_play)
        }

        // A tick reschedules itself only while the video plays, so when playback stops on its own
        // the polling ends and the icon resets to play.
        override fun handleMessage(msg: Message) {
            if (mBinding.videoView.isPlaying) {
                if (!mTrackingTouch) {
                    val currentPosition = mBinding.videoView.currentPosition
                    mBinding.sbVideo.progress = currentPosition
                    mBinding.tvTime.text = MediaUtils.transformTime(currentPosition)
                }
                start()
            } else {
                stop()
            }
        }
    }

    companion object {

        /**
         * The extra keys must match the ones init reads, or the activity finishes immediately.
         */
        fun show(context: Context, model: MediaModel, isFromEdit: Boolean = false) {
            context.startActivity<VideoEraserActivity>("model" to model, "params_form" to isFromEdit)
        }

    }

}
