/*
 * Lets the user pick one video, preview it with play/pause and a seek bar, then send it on to a
 * compression or a watermark screen, chosen by the "type" intent extra. init wires the picker and
 * playback controls to the views bound in getContentView. pickerMediaBack swaps the placeholder
 * for the player once a video is chosen, and the next button forwards mMedia only after a pick.
 */
package com.lorriria.video.copywriting.activity

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.VideoView
import com.zendarel.media.picker.model.MediaPickerParameter
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.lorriria.video.copywriting.base.VideoBaseActivity
import com.lorriria.video.copywriting.databinding.ActivityPickerVideoBinding
import org.jetbrains.anko.startActivity

class PickerVideoActivity : VideoBaseActivity() {
    private lateinit var mBinding: ActivityPickerVideoBinding
    /**
     * Any value other than typeWatermark gives the compression title and opens CompressActivity.
     */
    private var mType: String = typeCompress

    companion object {
        const val typeCompress = "Compress"
        const val typeWatermark = "Watermark"
        /**
         * The type goes under the extra key "type", which init reads back.
         */
        fun show(context: Context, type: String = typeCompress) {
            context.startActivity<PickerVideoActivity>("type" to type)
        }
    }


    override fun getContentView(): View {
        // init and getVideoView both read mBinding, so this must have run before them.
        mBinding = ActivityPickerVideoBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun getVideoView(): VideoView = mBinding.videoView

    override fun init() {
        // A missing extra keeps the default, typeCompress.
        mType = intent.getStringExtra("type") ?: mType
        mBinding.topBar.setTitle(getTitleByType())

        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }

        mBinding.qflVideo.radius = QMUIDisplayHelper.dp2px(mContext, 10)

        //view点击选择视频
        initPickerMedia()
        mBinding.ivVideo.setOnClickListener {
            mPickerMedia.launch(MediaPickerParameter().spanCount(1).video())
        }
        mBinding.qtvReselection.setOnClickListener {
            mPickerMedia.launch(MediaPickerParameter().spanCount(1).video())
        }

        setPlayOrPause(mBinding.ivPlay)
        setProgressChange(mBinding.sbProgress, mBinding.tvTime)

        mBinding.qibNext.setOnClickListener {
            // Keeps mMedia from being read before any video has been picked.
            if (mediaIsInitialized()) {
                turnByType()
            } else {
                showErrorTip(mBinding.topBar, "请先选择视频")
            }
        }
    }

    private fun getTitleByType() = if (mType == typeWatermark) "去水印" else "视频压缩"

    private fun turnByType() {
        if (mType == typeWatermark) {
            WatermarkActivity.show(mContext, mMedia)
        } else {
            CompressActivity.show(mContext, mMedia)
        }
        // Closes the picker, so going back from the next screen skips it.
        finish()
    }


    /**
     * Runs after a pick: hides the placeholder image and shows the player, its controls and the
     * reselect button.
     */
    override fun pickerMediaBack() {
        mBinding.qflVideo.setBackgroundColor(Color.BLACK)
        mBinding.ivVideo.visibility = View.GONE
        mBinding.qtvReselection.visibility = View.VISIBLE
        mBinding.videoView.visibility = View.VISIBLE
        mBinding.clPlay.visibility = View.VISIBLE

        constraintVideo(mMedia.path, mBinding.qflVideo)
    }


}
