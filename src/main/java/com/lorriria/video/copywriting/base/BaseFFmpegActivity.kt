/*
 * Shows a progress dialog while an RxFFmpeg job runs and builds the subscriber that carries FFmpeg
 * callbacks onto the UI thread. A subclass calls showFFmpegProgress, then passes
 * getRxFFmpegSubscriber's result to the job. Progress callbacks move the bar. Finish, cancel and
 * error all hide the loading and progress views, then call the matching hook. On finish, the
 * result screen opens only if initShowVideo registered a launcher earlier. onDestroy disposes the
 * last subscriber built and closes the dialog.
 */
package com.lorriria.video.copywriting.base

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.activity.VideoResultActivity
import com.lorriria.video.copywriting.ad.AdActivity
import io.microshow.rxffmpeg.RxFFmpegSubscriber

abstract class BaseFFmpegActivity : AdActivity() {
    private var mProgressDialog: Dialog? = null
    /**
     * Type tag handed to VideoResultActivity.showIntent; it stays "Base" unless initShowVideo sets
     * it.
     */
    private var mType: String = "Base"
    private var mShowVideo: ActivityResultLauncher<Intent>? = null

    /**
     * 预览视频
     */
    protected fun initShowVideo(type: String) {
        mType = type
        // AndroidX requires registerForActivityResult to run before the activity reaches STARTED,
        // so call this from creation code.
        mShowVideo =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                // An OK result from the result screen closes this activity too; any other result
                // code leaves it open.
                if (it.resultCode == Activity.RESULT_OK) {
                    finish()
                }
            }

    }

    protected fun showFFmpegProgress(info: String = "", progress: Int = 0) {
        // Each call replaces any showing dialog with a fresh one, so only one progress dialog is
        // tracked at a time.
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
        mProgressDialog = null
        mProgressDialog = Dialog(mContext, R.style.CustomDialog)
        mProgressDialog!!.setContentView(R.layout.dialog_progress)
        // An empty info keeps the layout's own title text.
        if (info.isNotEmpty()) {
            mProgressDialog?.findViewById<TextView>(R.id.tv_dialog_title)?.text = info
        }
        mProgressDialog?.findViewById<ProgressBar>(R.id.progress_bar_dialog)?.progress = progress
        // Neither an outside touch nor back closes the dialog; only hideFFmpegProgress, which
        // onDestroy also calls, does.
        mProgressDialog?.setCanceledOnTouchOutside(false)
        mProgressDialog?.setCancelable(false)
        mProgressDialog?.show()
    }

    protected fun updateFFmpegProgress(progress: Int) {
        // Values outside 0..100 are ignored; -1 or 150 leave the bar unchanged, and nothing
        // happens when no dialog is showing.
        if (progress in 0..100) {
            if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                mProgressDialog?.findViewById<ProgressBar>(R.id.progress_bar_dialog)?.progress =
                    progress
            }
        }
    }

    protected fun hideFFmpegProgress() {
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
        mProgressDialog = null
    }

    /**
     * 视频处理的进度监测
     */
    private var mRxFFmpegSubscriber: RxFFmpegSubscriber? = null
    protected fun getRxFFmpegSubscriber(
        savePath: String,
        playPath: String = savePath,
        isShowVideo: Boolean = true
    ): RxFFmpegSubscriber {
        // Each call replaces the stored subscriber, so onDestroy disposes only the latest one.
        mRxFFmpegSubscriber = object : RxFFmpegSubscriber() {
            override fun onFinish() {
                runOnUiThread {
                    hideLoading()
                    hideFFmpegProgress()
                    // The success hook runs before the result screen is launched.
                    doFFmpegSuccess(savePath)
                    if (isShowVideo && mShowVideo != null) {
                        mShowVideo!!.launch(
                            VideoResultActivity.showIntent(
                                mContext,
                                savePath,
                                playPath,
                                mType
                            )
                        )
                    }
                }
            }

            override fun onCancel() {
                runOnUiThread {
                    hideLoading()
                    hideFFmpegProgress()
                }
            }

            override fun onError(message: String?) {
                runOnUiThread {
                    hideLoading()
                    hideFFmpegProgress()
                    doFFmpegFail(message)
                }
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                runOnUiThread {
                    updateFFmpegProgress(progress)
                }
            }
        }
        return mRxFFmpegSubscriber as RxFFmpegSubscriber
    }

    override fun onDestroy() {
        // The subscriber is disposed before the dialog is dismissed and the parent teardown runs.
        if (mRxFFmpegSubscriber != null) {
            mRxFFmpegSubscriber!!.dispose()
        }
        hideFFmpegProgress()
        super.onDestroy()
    }

    /**
     * Both hooks do nothing by default; subclasses override them to react to a failed or finished
     * job.
     */
    protected open fun doFFmpegFail(message: String?) {}

    protected open fun doFFmpegSuccess(savePath: String) {}
}
