/*
 * Lets the user choose a start and end range on a video, preview only that range, and cut it to a
 * new file with FFmpeg. The range slider writes mStartTime and mEndTime in milliseconds, and the
 * play button, the handler's polling loop, onResume and complete() all read them. complete()
 * builds an ffmpeg command from the range and subscribes with the base class subscriber, which
 * reports back through doFFmpegSuccess or doFFmpegFail. When opened from edit, a successful cut
 * posts the new path over EventBus and closes the screen.
 */
package com.lorriria.video.copywriting.activity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.zendarel.media.picker.model.MediaModel
import com.zendarel.media.picker.utils.MediaUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.base.BaseFFmpegActivity
import com.lorriria.video.copywriting.databinding.ActivityVideoCutBinding
import com.lorriria.video.copywriting.entity.event.EventBusBean
import com.lorriria.video.copywriting.entity.event.EventTagConfig
import com.lorriria.video.copywriting.util.FileUtils
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import kotlin.math.max

/**
 * 视频裁剪
 */
class VideoCutActivity : BaseFFmpegActivity() {

    companion object {
        /**
         * isFromEdit is stored under "params_form" and later passed inverted as isShowVideo, so it
         * decides whether the result goes back to the caller or is handled by the base class.
         */
        fun show(context: Context, model: MediaModel, isFromEdit: Boolean = false) {
            context.startActivity<VideoCutActivity>("model" to model, "params_form" to isFromEdit)
        }
    }


    private lateinit var mVideo: MediaModel

    /**
     * The range starts as the whole video (0 to duration) and is replaced by each slider callback,
     * so cutting without touching the slider copies the full length.
     */
    private var mStartTime = 0L
    private var mEndTime = 0L
    private var isFromEdit = false


    private lateinit var mBinding: ActivityVideoCutBinding

    override fun getContentView(): View {
        mBinding = ActivityVideoCutBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        // Without a model there is nothing to cut, so the screen closes and init returns before
        // any view is set up.
        mVideo = intent.getParcelableExtra("model") ?: run {
            finish()
            return
        }
        isFromEdit = intent.getBooleanExtra("params_form", false)
        initShowVideo("VideoCut")


        mBinding.topBar.setTitle("视频裁剪")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        mBinding.topBar.addRightImageButton(R.mipmap.ic_video_complete, R.id.top_bar_right_image).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }.setOnClickListener {
            complete()
        }

        mBinding.videoView.setZOrderOnTop(true)

        // Seeking to 100 ms once prepared shows a frame instead of a blank surface, and the
        // z-order raised above is then lowered.
        mBinding.videoView.setOnPreparedListener {
            mBinding.videoView.seekTo(100)
            mBinding.videoView.setZOrderOnTop(false)
        }

        mBinding.videoView.setVideoPath(mVideo.path)
        mStartTime = 0L
        mEndTime = mVideo.duration
        mBinding.sbVideo.max = mVideo.duration.toInt()
        // the seek bar only shows progress and ignores touches
        mBinding.sbVideo.setOnTouchListener { _, _ -> true }

        mBinding.tvDuration.text = mVideo.durationTransform
        mBinding.qibPlay.setOnClickListener {
            if (mBinding.videoView.isPlaying) {
                mBinding.videoView.pause()
                mHandler.stop()
            } else {
                val position = mBinding.videoView.currentPosition.toLong()
                // Playback restarts from the range start when the position is outside the range,
                // e.g. with range 2000–5000 and position 5000 it seeks back to 2000.
                if (position >= mEndTime || position < mStartTime) {
                    mBinding.videoView.seekTo(mStartTime.toInt())
                }
                mBinding.videoView.start()
                mHandler.start()
            }

        }

        mBinding.cutVideo.setVideoPath(mVideo.path)
        // Both bounds arrive in milliseconds; with start 1500 and end 4000 the labels show 1500 as
        // the position and 2500 as the length.
        mBinding.cutVideo.setListener(mVideo.duration) { start, end ->
            mStartTime = start
            mEndTime = end
            mBinding.tvTime.text = MediaUtils.transformTime(start)
            mBinding.tvDuration.text = MediaUtils.transformTime(end - start)
        }

    }

    private fun complete() {
        if (mBinding.videoView.isPlaying) {
            // Clicking the play button pauses through its own branch, which also stops the handler
            // loop and resets the icon.
            mBinding.qibPlay.performClick()
        }
        showFFmpegProgress("正在裁剪中，请不要锁屏或切换APP")
        var savePath = App.getContext().videoCachePathTemp + "/" + FileUtils.getRandomFileName()
        savePath += mVideo.path.substring(mVideo.path.lastIndexOf("."))

        val commands = RxFFmpegCommandList()
        // Times are converted to seconds, so a range of 1500–4000 ms gives "-ss 1.5 -t 2.5"; the
        // output keeps the source file's extension.
        commands.append("-i")
                .append(mVideo.path)
                .append("-ss").append("${mStartTime / 1000.0f}")
                .append("-t").append("${(mEndTime - mStartTime) / 1000.0f}")
                .append(savePath)
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands.build())
                .subscribe(getRxFFmpegSubscriber(savePath, isShowVideo = !isFromEdit))
    }

    override fun doFFmpegSuccess(savePath: String) {
        if (isFromEdit) {
            // Event TAG_EDIT_SUCCESS carries the cut file's path back to the caller; this only happens when
            // opened from edit.
            EventBus.getDefault().post(EventBusBean(EventTagConfig.TAG_EDIT_SUCCESS, savePath))
            finish()
        }
    }

    override fun doFFmpegFail(message: String?) {
        QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage(if (message.isNullOrEmpty()) "裁剪失败，视频有误或格式不支持！" else message)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .addAction("确定") { dialog, _ -> dialog.dismiss() }
                .show()
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen shows the range start, but never earlier than 100 ms, e.g. start
        // 0 seeks to 100.
        mBinding.videoView.seekTo(max(mStartTime.toInt(), 100))
    }

    override fun onPause() {
        super.onPause()
        if (mBinding.videoView.isPlaying) {
            mBinding.videoView.pause()
            mHandler.stop()
        }
    }

    /**
     * Drives the preview: while playing, message 101 is re-sent every 50 ms to update the seek bar
     * and time label, and playback is paused once it reaches mEndTime.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        fun start() {
            sendEmptyMessageDelayed(101, 50)
            mBinding.sbVideo.visibility = View.VISIBLE
            mBinding.qibPlay.setImageResource(R.mipmap.ic_video_pause)
        }

        fun stop() {
            removeMessages(101)
            mBinding.sbVideo.visibility = View.INVISIBLE
            mBinding.qibPlay.setImageResource(R.mipmap.ic_video_play)
        }

        // Each message schedules the next one through start(), so the loop runs until the end of
        // the range or until the player is no longer playing, when stop() hides the bar.
        override fun handleMessage(msg: Message) {
            if (mBinding.videoView.isPlaying) {
                val current = mBinding.videoView.currentPosition
                if (current >= mEndTime) {
                    mBinding.videoView.pause()
                    stop()
                } else {
                    mBinding.sbVideo.progress = current
                    mBinding.tvTime.text = MediaUtils.transformTime(current.toLong())
                    start()
                }
            } else {
                stop()
            }
        }
    }

}
