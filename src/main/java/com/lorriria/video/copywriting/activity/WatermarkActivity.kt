/*
 * Lets the user mark a rectangle over a picked video and removes a watermark there by running
 * FFmpeg's delogo filter, writing the result as a new file. init sets up playback and the save
 * button, and constraintVideoBack sizes the selection overlay to match the shown video. A save
 * click passes the feature switch check, then goes through adCloseCallBack into save. save scales
 * the overlay rectangle to video pixels and starts the FFmpeg job, and the doVideoSuccess and
 * doVideoFail overrides handle the outcome.
 */
package com.lorriria.video.copywriting.activity

import android.content.Context
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import android.widget.VideoView
import com.zendarel.media.picker.model.MediaModel
import com.zendarel.media.picker.utils.MediaUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.base.VideoBaseActivity
import com.lorriria.video.copywriting.databinding.ActivityWatermarkBinding
import com.lorriria.video.copywriting.util.FileUtils
import com.lorriria.video.copywriting.util.FuncSwitchUtils
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import org.jetbrains.anko.startActivity

class WatermarkActivity : VideoBaseActivity() {
    companion object {
        fun show(
            context: Context,
            model: MediaModel
        ) {
            // The picked media is passed to the new screen as the "model" extra.
            context.startActivity<WatermarkActivity>("model" to model)
        }
    }

    private lateinit var mBinding: ActivityWatermarkBinding

    override fun getContentView(): View {
        mBinding = ActivityWatermarkBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun getVideoView(): VideoView = mBinding.videoView

    override fun init() {
        // When loadMedia returns true, init stops before any view is wired up.
        if (loadMedia()) return
        mBinding.topBar.setTitle("去水印")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // Posting waits until flVideo has been laid out, so its size is known when the video is
        // fitted into it.
        mBinding.flVideo.post { constraintVideo(mMedia.path,mBinding.flVideo) }
        setPlayOrPause(mBinding.ivPlay)
        setProgressChange(mBinding.sbProgress, mBinding.tvTime)
        mBinding.qibSave.setOnClickListener {
            // Saving goes ahead only if the "funcClearWatermark" switch allows it; otherwise the
            // VIP prompt is shown.
            if (FuncSwitchUtils.canUse("funcClearWatermark")){
                adCloseCallBack()
            }else{
                showVip()
            }
        }
    }

    /**
     * The overlay takes the displayed video's size, so its width and height act as the scale base
     * in save.
     */
    override fun constraintVideoBack(size: Size) {
        mBinding.watermarkView.layoutParams.run {
            width = size.width
            height = size.height
            mBinding.watermarkView.visibility = View.VISIBLE
        }
    }

    override fun adCloseCallBack() {
       super.adCloseCallBack()
        // Posting queues save on the UI thread so it runs after the base class's handling.
        mBinding.topBar.post { save() }
    }

    private fun save(){
        if (mBinding.videoView.isPlaying) {mBinding.videoView.pause()}
        // map the selection rectangle from view coordinates to video pixels
        var x = mBinding.watermarkView.rectF.left * mMedia.width / mBinding.watermarkView.width
        var y = mBinding.watermarkView.rectF.top * mMedia.height / mBinding.watermarkView.height
        // For example, with an overlay 540 wide, a video 1080 wide and a rect left of 100, x is
        // 200.
        val w = mBinding.watermarkView.rectF.width() * mMedia.width / mBinding.watermarkView.width
        val h = mBinding.watermarkView.rectF.height() * mMedia.height / mBinding.watermarkView.height
        // A rectangle that runs past the right or bottom edge of the frame stops with an error tip
        // before any file work.
        if (x+w > mMedia.width || y+h > mMedia.height){
            showErrorTip(mBinding.topBar,"操作错误！")
            return
        }
        showProgressDialog("正在去水印中，请不要锁屏或切换APP")
        val dir = App.getContext().videoPath
        val name = FileUtils.getRandomFileName()
        val path = mMedia.path
        val suffix = path.substring(path.lastIndexOf("."))
        val out = "$dir/$name$suffix"
        // The clamp runs after the bounds check, so 0.4 becomes 1 and the area stays off the first
        // row and column.
        if (x < 1) {x = 1f}
        if (y < 1) {y = 1f}
        val cmdList = RxFFmpegCommandList()
        Log.d("testXX","cmdList :$cmdList")
        // show=0 stops delogo from drawing an outline around the cleaned area.
        cmdList.append("-i").append(mMedia.path).append("-filter_complex").append("delogo=x=$x:y=$y:w=$w:h=$h:show=0").append(out)
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmdList.build()).subscribe(getRxFFmpegSubscriber(out))
    }

    override fun doVideoFail(message: String?) {
        QMUIDialog.MessageDialogBuilder(mContext).apply {
            // A null or empty message falls back to a generic failure text.
            setMessage(if (message.isNullOrEmpty()) "去水印失败，视频有误或格式不支持！" else message)
            addAction("确定") { dialog, _ -> dialog.dismiss() }
        }.show()
    }


    override fun doVideoSuccess(savePath: String) {
        // The system media scan lets the gallery list the new file, and then one use of the
        // feature is counted.
        MediaUtils.refreshSystemMedia(mContext,savePath)
        Toast.makeText(this, "去水印视频已保存，可在系统相册查看", Toast.LENGTH_SHORT).show()
        FuncSwitchUtils.addUseCount("funcClearWatermark")
       finish()
    }

}
