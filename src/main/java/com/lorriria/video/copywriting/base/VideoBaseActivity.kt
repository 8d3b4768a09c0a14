/*
 * Base activity for screens that preview a video and run FFmpeg jobs on it. A subclass supplies
 * its VideoView through getVideoView and wires its controls with setPlayOrPause and
 * setProgressChange. constraintVideo then loads a path and, once the video is prepared, fits the
 * view inside a container. The play button, a main-looper handler that polls every 100 ms and the
 * seek bar listener share the seek bar and a drag flag, so polled positions do not override a
 * user's drag. getRxFFmpegSubscriber mirrors job progress in a modal dialog and passes the outcome
 * to doVideoSuccess or doVideoFail on the UI thread.
 */
package com.lorriria.video.copywriting.base

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Size
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.result.ActivityResultLauncher
import com.zendarel.media.picker.model.MediaModel
import com.zendarel.media.picker.model.MediaPickerParameter
import com.zendarel.media.picker.result.contract.MediaPickerContract
import com.zendarel.media.picker.utils.MediaUtils
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.ad.AdActivity
import io.microshow.rxffmpeg.RxFFmpegSubscriber

abstract class VideoBaseActivity : AdActivity() {

    private var mProgressDialog : Dialog? = null
    private var mSeekBar : SeekBar? = null
    private var mTimeView : TextView? = null
    /**
     * Makes the prepared listener size the view only once per constraintVideo call, which resets
     * it to false.
     */
    private var mPrepared = false
    private var mPlayBtn : ImageView? = null
    /**
     * True while the user drags the seek bar: polling then leaves progress alone, and progress
     * changes seek the video.
     */
    private var mTrackingTouch = false
    /**
     * Kept so that onDestroy can dispose of the latest FFmpeg subscriber.
     */
    private var mRxFFmpegSubscriber : RxFFmpegSubscriber? = null

    protected lateinit var mMedia: MediaModel
    protected lateinit var mPickerMedia: ActivityResultLauncher<MediaPickerParameter>

    /**
     * mMedia stays unset until loadMedia or a picker result assigns it, so callers check here
     * before reading it.
     */
    protected fun mediaIsInitialized() : Boolean {
        return this::mMedia.isInitialized
    }

    /**
     * Must run before the activity is started, as registerForActivityResult requires. Only a
     * result for which isPicker is true stores its first item and calls pickerMediaBack.
     */
    protected fun initPickerMedia() {
        mPickerMedia = registerForActivityResult(MediaPickerContract()) { result ->
            if (result.isPicker()) {
                mMedia = result.first
                pickerMediaBack()
            }
        }
    }

    protected open fun pickerMediaBack(){}

    /**
     * Returns true when the "model" extra is missing and the activity is finishing, so the caller
     * can stop its setup. Returns false after storing the media.
     */
    protected fun loadMedia() : Boolean {
        val media = intent.getParcelableExtra<MediaModel>("model")
        if (media == null) {
            finish()
            return true
        } else {
            mMedia = media
            return false
        }
    }

    /**
     * Subclasses override this to return their layout's VideoView, and every playback call in this
     * class goes through it.
     */
    protected open fun getVideoView() : VideoView {
        return VideoView(mContext)
    }

    protected open fun constraintVideoBack(size: Size){}

    /**
     * Each click toggles playback, swaps the icon, and starts or stops position polling to match.
     */
    protected fun setPlayOrPause(imageView : ImageView) {
        mPlayBtn = imageView
        imageView?.setOnClickListener {
            if (getVideoView().isPlaying) {
                mPlayBtn?.setImageResource(R.mipmap.ic_play1)
                getVideoView().pause()
                mHandler.stop()
            } else {
                mPlayBtn?.setImageResource(R.mipmap.ic_pause1)
                getVideoView().start()
                mHandler.start()
            }
        }
    }

    // Polls the playback position while playing to keep the seek bar in sync
    private val mHandler = object : Handler(Looper.getMainLooper()){
        fun start(){
            sendEmptyMessageDelayed(102, 100)
        }
        fun stop(){
            removeMessages(102)
        }
        // While playing, each tick copies the position and posts itself again, so polling
        // continues until playback stops. It then restores the play icon and posts nothing more.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (getVideoView().isPlaying){
                if (!mTrackingTouch) mSeekBar?.progress = getVideoView().currentPosition
                start()
            } else {
                mPlayBtn?.setImageResource(R.mipmap.ic_play1)
            }
        }
    }

    protected fun setProgressChange(seekBar : SeekBar, textView : TextView) {
        mSeekBar = seekBar
        mTimeView = textView
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // This fires both for drags and for the handler's updates. The time text follows both,
            // but only a drag seeks.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mTimeView?.text = MediaUtils.transformTime(progress)
                if (mTrackingTouch) getVideoView().seekTo(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mTrackingTouch = true
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mTrackingTouch = false
            }
        })
    }

    protected fun constraintVideo(path : String, viewGroup : ViewGroup) {
        mPrepared = false
        getVideoView().setOnPreparedListener { mediaPlayer ->
            if (mPrepared) return@setOnPreparedListener
            mPrepared = true
            getVideoView().seekTo(100)
            mSeekBar?.max = mediaPlayer.duration
            mTimeView?.setText(R.string._00_00)
            // Example: a 1920x1080 video (ratio 1.78) in a 1000x1000 container (ratio 1.0) is
            // relatively wider, so it becomes 1000 wide and 562 high. A narrower video fills the
            // height instead.
            val ratio = mediaPlayer.videoWidth.toFloat() / mediaPlayer.videoHeight.toFloat()
            val ratioView = viewGroup.width.toFloat() / viewGroup.height.toFloat()
            val size : Size = if (ratio > ratioView){
                Size(viewGroup.width, (viewGroup.width / ratio).toInt())
            } else {
                Size((ratio * viewGroup.height).toInt(), viewGroup.height)
            }
            val layoutParams = getVideoView().layoutParams
            layoutParams.width = size.width
            layoutParams.height = size.height
            getVideoView().layoutParams = layoutParams
            constraintVideoBack(size)
        }
        getVideoView().setOnCompletionListener {
            mPlayBtn?.setImageResource(R.mipmap.ic_play1)
        }
        getVideoView().setVideoPath(path)
    }

    open protected fun doVideoSuccess(savePath : String){ }

    open protected fun doVideoFail(message : String?){ }

    /**
     * Any dialog already showing is dismissed and replaced. An empty title keeps the layout's own
     * title, and the dialog cannot be cancelled while the job runs.
     */
    protected fun showProgressDialog(title : String = "", progress : Int = 0) {
        if (mProgressDialog?.isShowing == true) mProgressDialog?.dismiss()
        mProgressDialog = null
        mProgressDialog = Dialog(mContext, R.style.CustomDialog).apply {
            setContentView(R.layout.dialog_progress)
        }
        if (title.length > 0) mProgressDialog?.findViewById<TextView>(R.id.tv_dialog_title)?.text = title
        mProgressDialog?.findViewById<ProgressBar>(R.id.progress_bar_dialog)?.progress = progress
        mProgressDialog?.setCanceledOnTouchOutside(false)
        mProgressDialog?.setCancelable(false)
        mProgressDialog?.show()
    }

    /**
     * Ignored when no dialog is showing.
     */
    protected fun updateProgressDialog(progress : Int) {
        if (mProgressDialog?.isShowing == true) {
            mProgressDialog?.findViewById<ProgressBar>(R.id.progress_bar_dialog)?.progress = progress
        }
    }

    protected fun hideProgressDialog() {
        if (mProgressDialog?.isShowing == true) {
            mProgressDialog?.dismiss()
        }
        mProgressDialog = null
    }

    /**
     * Each call replaces the stored subscriber, so onDestroy disposes of only the latest one.
     * Every callback is posted to the UI thread before it touches views. Cancel only clears the
     * loading UI and calls neither result hook.
     */
    protected fun getRxFFmpegSubscriber(savePath : String) : RxFFmpegSubscriber {
        mRxFFmpegSubscriber = object : RxFFmpegSubscriber() {
            override fun onError(mess: String?) {
                runOnUiThread {
                    hideLoading()
                    hideProgressDialog()
                    doVideoFail(mess)
                }
            }
            override fun onFinish() {
                runOnUiThread {
                    hideLoading()
                    hideProgressDialog()
                    doVideoSuccess(savePath)
                }
            }
            override fun onProgress(progress: Int, progressTime: Long) {
                runOnUiThread{updateProgressDialog(progress)}
            }
            override fun onCancel() {
                runOnUiThread {
                    hideLoading()
                    hideProgressDialog()
                }
            }
        }
        return mRxFFmpegSubscriber!!
    }

    override fun onResume() {
        super.onResume()
        // When the video is not playing, this moves back to the seek bar's position. It seeks to
        // 100 ms instead when progress is zero.
        if (!getVideoView().isPlaying) {
            val progress = mSeekBar?.progress ?: 0
            getVideoView().seekTo(if (progress == 0) 100 else progress)
        }
    }

    override fun onPause() {
        if (getVideoView().isPlaying) getVideoView().pause()
        super.onPause()
    }

    override fun onDestroy() {
        // Disposes of the job's subscriber and removes pending poll messages, so neither reaches
        // views after destruction.
        mRxFFmpegSubscriber?.dispose()
        mHandler.stop()
        super.onDestroy()
    }
}
