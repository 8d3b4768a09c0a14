/*
 * Shows an extracted text result beside a player for the record's media file, built on
 * TxtResultBaseActivity, which supplies mRecordModel and the load, save, copy and export helpers.
 * init fills the editor, wires copy and export, then prepares MediaPlayer asynchronously. A
 * main-looper Handler polls playback every 100 ms to move the seek bar, and user drags on the bar
 * seek the player. VIP status controls an overlay tip, and a VIP UserEvent either refreshes that
 * overlay or, for 30-second cropped records, finishes with RESULT_OK. Teardown stops polling,
 * releases the player and deletes the temporary crop folder off the main thread.
 */
package com.lorriria.video.copywriting.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.SeekBar

import com.zendarel.media.picker.utils.MediaUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.base.TxtResultBaseActivity
import com.lorriria.video.copywriting.databinding.ActivityTxtResultBinding
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.loginAndVip.model.UserEvent
import com.lorriria.video.copywriting.loginAndVip.ui.VipCenterActivity
import com.lorriria.video.copywriting.util.FileUtils
import com.lorriria.video.copywriting.util.click.NoFastClickUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 生成文案详情
 */
class TxtResultActivity : TxtResultBaseActivity() {

    private lateinit var mBinding: ActivityTxtResultBinding

    private val mMediaPlayer = MediaPlayer()
    /**
     * Set once by the prepared listener; onResume seeks only after it is true.
     */
    private var mPrepared = false
    /**
     * True while the user drags the seek bar, so polling does not overwrite the thumb and
     * onProgressChanged knows to seek.
     */
    private var mTrackingTouch = false
    /**
     * Message 102 loops itself: each tick handled while playing schedules the next one 100 ms
     * later, and the first tick after playback stops (pause or completion) restores the play icon
     * and ends the loop.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        fun start() {
            sendEmptyMessageDelayed(102, 100) //发送延时消息
        }

        fun stop() {
            // Removes any pending tick so no tick runs after onDestroy releases the player.
            removeMessages(102)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (mMediaPlayer.isPlaying) {
                if (!mTrackingTouch) mBinding.sbProgress.progress = mMediaPlayer.currentPosition
                start()
            } else {
                mBinding.qibPlay.setImageResource(R.mipmap.ic_play)
            }
        }
    }

    override fun getContentView(): View {
        mBinding = ActivityTxtResultBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun getTopBar(): QMUITopBarLayout {
        return mBinding.topBar
    }

    override fun getEditContent(): EditText {
        return mBinding.etContent
    }

    override fun init() {
        // Everything below reads mRecordModel, so it runs only when loadRecord returns false.
        if (loadRecord()) return
        mBinding.topBar.setTitle("提取文案")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }

        mBinding.etContent.setText(mRecordModel.text)
        // txt_type falls back to 0 when the extra is missing; the copy button reads it the same
        // way.
        saveCopywriting(mRecordModel.text, intent.getIntExtra("txt_type", 0))

        mBinding.qibCopy.setOnClickListener {
            // Pausing here lets the next handler tick see playback stopped and reset the play
            // icon.
            if (mMediaPlayer.isPlaying) mMediaPlayer.pause()
            copySave(intent.getIntExtra("txt_type", 0))
        }
        mBinding.qibExport.setOnClickListener {
            if (mMediaPlayer.isPlaying) mMediaPlayer.pause()
            exportDoc()
        }

        initMediaPlayer()

        //判断是否是会员，不是会员展示限制提示
        initView()
    }

    fun initView() {
        val isVip = UserManager.getInstance().isVip
        if (isVip) {
            mBinding.loadingView.hide()
        } else {
            mBinding.loadingView.showTipBtn(
                if (mRecordModel.is30sCrop)
                    "非会员只展示前30s的内容，开通会员后重新提取方可展示全部内容"
                else
                    "非会员试用，开通会员后解锁所有功能", "去开通"
            )
            mBinding.loadingView.setTipColor(resources.getColor(R.color.colorPrimary))
            mBinding.loadingView.setPermissionBtnBorderColor(resources.getColor(R.color.colorPrimary))
            mBinding.loadingView.setPermissionBtnColor(resources.getColor(R.color.colorPrimary))
            mBinding.loadingView.setBtnClickListener {
                if (NoFastClickUtils.isFastClick()) return@setBtnClickListener
                VipCenterActivity.show(mContext)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEventMessage(event: UserEvent) {
        if (UserManager.getInstance().isVip) {
            if (mRecordModel.is30sCrop) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                initView()
            }
        }
    }

    private fun initMediaPlayer() {
        // The source is the record's path, not the "path" extra passed to show.
        mMediaPlayer.setDataSource(mRecordModel.path)
        mMediaPlayer.setOnPreparedListener { mp ->
            if (mPrepared) return@setOnPreparedListener
            mPrepared = true
            // Bar range equals the duration in milliseconds, so progress maps straight to a player
            // position; a 65000 ms file gives a bar of 0 to 65000.
            mBinding.sbProgress.max = mp.duration
            mBinding.tvTime2.text = MediaUtils.transformTime(mp.duration.toLong(), true)
        }
        mMediaPlayer.prepareAsync()

        mBinding.qibPlay.setOnClickListener {
            if (mMediaPlayer.isPlaying) {
                mBinding.qibPlay.setImageResource(R.mipmap.ic_play)
                mMediaPlayer.pause()
                mHandler.stop()
            } else {
                mBinding.qibPlay.setImageResource(R.mipmap.ic_pause)
                mMediaPlayer.start()
                mHandler.start()
            }
        }
        mBinding.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mTrackingTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mTrackingTouch = false
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Runs for polling updates and user drags alike, so the elapsed-time label always
                // follows the bar.
                mBinding.tvTime1.text = MediaUtils.transformTime(progress.toLong(), true)
                if (mTrackingTouch) {
                    // Polling updates arrive with mTrackingTouch false, so only user drags seek
                    // the player.
                    mMediaPlayer.seekTo(progress)
                }
            }
        })
    }

    //以下是MediaPlayer生命周期
    override fun onResume() {
        super.onResume()
        // Moves the player back to the bar position when returning while paused, once prepared.
        if (mPrepared && !mMediaPlayer.isPlaying) {
            // Uses the bar position rather than the player's own position.
            mMediaPlayer.seekTo(mBinding.sbProgress.progress)
        }
    }

    override fun onPause() {
        // The handler notices the pause on its next tick and stops polling.
        if (mMediaPlayer.isPlaying) {
            mMediaPlayer.pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        // Polling stops before release, so no pending tick queries a released player.
        mHandler.stop()
        mMediaPlayer.release()
        super.onDestroy()
        // Folder deletion runs on a new thread so it does not block the main thread during
        // teardown.
        Thread { FileUtils.deleteFolder(App.getContext().cacheTempCropPath) }.start()
    }

    companion object {

        /**
         * Callers match this code in onActivityResult to receive the RESULT_OK sent after a
         * 30-second cropped record gains VIP.
         */
        const val TXT_REQUEST_CODE = 199952

        /**
         * 打开文案结果页，结果通过 TXT_REQUEST_CODE 返回
         */
        fun show(context: Activity, path: String, type: Int) {
            val intent = Intent(context, TxtResultActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("txt_type", type)
            context.startActivityForResult(intent, TXT_REQUEST_CODE)
        }
    }
}
