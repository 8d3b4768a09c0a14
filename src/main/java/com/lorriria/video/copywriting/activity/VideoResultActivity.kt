/*
 * Plays a processed video and lets the user save a copy to the app's video directory, gated by a
 * per-type counter kept in the "VipSp" preferences. init reads the source path, playback path and
 * type from the intent and wires the VideoView, play button and seek bar, while a main-looper
 * handler polls the playback position during playback. A save tap either goes through
 * adCloseCallBack or calls showVip. adCloseCallBack posts save, which copies the file on a worker
 * thread and handles the result on the UI thread. The source path is passed to
 * FileUtils.deleteFile after a successful save and again in onDestroy.
 */
package com.lorriria.video.copywriting.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import com.zendarel.media.picker.utils.MediaUtils
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.ad.AdActivity
import com.lorriria.video.copywriting.databinding.ActivityVideoResultBinding
import com.lorriria.video.copywriting.entity.VideoHistoryModel
import com.lorriria.video.copywriting.entity.event.EventBusBean
import com.lorriria.video.copywriting.entity.event.EventTagConfig
import com.lorriria.video.copywriting.util.DateUtils
import com.lorriria.video.copywriting.util.FileUtils
import com.lorriria.video.copywriting.util.SharedPreferencesUtils

import kotlin.concurrent.thread

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class VideoResultActivity : AdActivity() {

    private lateinit var mBinding: ActivityVideoResultBinding
    private lateinit var mSpUtils: SharedPreferencesUtils
    /**
     * True while the user drags the seek bar, so the polling handler does not move the thumb under
     * their finger.
     */
    private var mTrackingTouch = false
    private var mPath: String = ""
    private var mType: String = ""
    /**
     * Polling loop on message 101, resent every 50 ms while the video plays, which also keeps the
     * play/pause icon in step.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        fun start() {
            sendEmptyMessageDelayed(101, 50)
            mBinding.qibPlay.setImageResource(R.mipmap.ic_video_pause)
        }

        fun stop() {
            removeMessages(101)
            mBinding.qibPlay.setImageResource(R.mipmap.ic_video_play)
        }

        // Once playback has stopped, for example at the end of the clip, stop() ends the loop and
        // restores the play icon.
        override fun handleMessage(msg: Message) {
            if (mBinding.videoView.isPlaying) {
                if (!mTrackingTouch) {
                    val timer = mBinding.videoView.currentPosition
                    mBinding.sbVideo.progress = timer
                    mBinding.tvTime.text = MediaUtils.transformTime(timer)
                }
                start()
            } else {
                stop()
            }
        }
    }

    override fun getContentView(): View {
        mBinding = ActivityVideoResultBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        // A missing path or type extra leaves the empty default, which makes init finish the
        // activity at once.
        mPath = intent.getStringExtra("path") ?: mPath
        mType = intent.getStringExtra("type") ?: mType
        if (mPath.isEmpty() || mType.isEmpty()) {
            finish()
            return
        }
        // The playback source may differ from the file that is saved, and it falls back to mPath
        // when absent or empty.
        var playPath = intent.getStringExtra("playPath") ?: mPath
        if (playPath.isEmpty()) playPath = mPath

        mBinding.topBar.setTitle("视频详情")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }

        mBinding.videoView.setBackgroundColor(Color.parseColor("#1E1F2F"))
        // The seek bar uses the duration in milliseconds, the same unit as currentPosition, so
        // progress maps straight to a seek target; seekTo(100) shows an early frame instead of a
        // blank view.
        mBinding.videoView.setOnPreparedListener {
            mBinding.sbVideo.max = it.duration
            mBinding.tvDuration.text = MediaUtils.transformTime(it.duration)
            mBinding.videoView.setBackgroundColor(Color.TRANSPARENT)
            mBinding.videoView.seekTo(100)
        }
        mBinding.videoView.setVideoPath(playPath)

        mBinding.qibPlay.setOnClickListener {
            if (mBinding.videoView.isPlaying) {
                mBinding.videoView.pause()
                mHandler.stop()
            } else {
                mBinding.videoView.start()
                mHandler.start()
            }
        }
        mBinding.sbVideo.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mTrackingTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mTrackingTouch = false
                // Seeking happens only on release, not on every drag step.
                mBinding.videoView.seekTo(mBinding.sbVideo.progress)
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mBinding.tvTime.text = MediaUtils.transformTime(progress)
            }
        })

        mSpUtils = SharedPreferencesUtils(mContext, "VipSp")

        mBinding.qibSave.setOnClickListener {
            // A zero count for this type goes down the ad path; any other value calls showVip. The
            // first successful save stores 1, so the next tap for the same type calls showVip.
            if (mSpUtils.getValue(mType, 0) == 0) {
                adCloseCallBack()
            } else {
                showVip()
            }
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // save runs from the top bar's message queue, not inline in the callback.
        mBinding.topBar.post { save() }
    }

    private fun save() {
        showLoadingC("正在保存视频")
        thread {
            val destPath = App.getContext().videoPath
            val saveFilePath =
                destPath + mPath.substring(mPath.lastIndexOf("/"))
            val result = FileUtils.copyFile(mPath, saveFilePath)
            runOnUiThread {
                hideLoading()
                if (result) {
                    // The history record stores the save time and file size, both raw and as
                    // display text.
                    val videoBean = VideoHistoryModel(saveFilePath).apply {
                        time = System.currentTimeMillis()
                        timeDesc = DateUtils.transferLongToString(time)
                        size = FileUtils.getFileSize(saveFilePath)
                        sizeDesc = FileUtils.convertFileSize(size)
                    }
                    videoBean.save()
                    EventBus.getDefault().post(EventBusBean(EventTagConfig.TAG_SAVE_FILE_SUCCESS))
                    MediaUtils.refreshSystemMedia(mContext, saveFilePath)
                    Toast.makeText(this, "视频已保存，可在系统相册查看！", Toast.LENGTH_SHORT).show()
                    FileUtils.deleteFile(mPath)
                    // Counts successful saves per type, which the save button checks next time.
                    val count = mSpUtils.getValue(mType, 0) + 1
                    mSpUtils.putValue(mType, count)
                    // RESULT_OK reaches callers that started this screen with the intent from
                    // showIntent.
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showErrorTip(mBinding.topBar, "视频保存失败，请重新裁剪保存")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Seeks to 100 ms whenever the screen returns, showing an early frame again.
        mBinding.videoView.seekTo(100)
    }

    override fun onPause() {
        super.onPause()
        if (mBinding.videoView.isPlaying) {
            mBinding.videoView.pause()
            mHandler.stop()
        }
    }

    override fun onDestroy() {
        // Runs whether or not a save happened, so the source file given in the extras is discarded
        // once the screen is destroyed.
        FileUtils.deleteFile(mPath)
        super.onDestroy()
    }

    companion object {
        /**
         * Builds the intent without starting it, for callers that want a result back; show starts
         * the activity directly with the same three extras.
         */
        fun showIntent(context: Context, path: String, pathPlay: String, type: String): Intent {
            return Intent(context, VideoResultActivity::class.java).apply {
                putExtra("path", path)
                putExtra("playPath", pathPlay)
                putExtra("type", type)
            }
        }

        fun show(context: Context, path: String, pathPlay: String, type: String) {
            context.startActivity<VideoResultActivity>(
                "path" to path,
                "playPath" to pathPlay,
                "type" to type
            )
        }
    }
}
