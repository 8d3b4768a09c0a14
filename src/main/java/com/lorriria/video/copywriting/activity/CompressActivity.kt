/*
 * Shows a compression screen for one loaded video: it plays the video, shows its file size and
 * bitrate, and lets the user pick a CRF level and an output extension. Taps on the two option
 * grids only update mParameter and mFormat. compress() reads both fields to build an FFmpeg
 * command that re-encodes the video with libx264, copies the audio, and writes the result to the
 * cache temp directory. The result goes to the subscriber from getRxFFmpegSubscriber.
 * doVideoSuccess opens CompressSaveActivity through mTurnSave, and an OK result from that screen
 * closes this one.
 */
package com.lorriria.video.copywriting.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.widget.VideoView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zendarel.media.picker.model.MediaModel
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.adapter.VideoFormatAdapter
import com.lorriria.video.copywriting.adapter.VideoParameterAdapter
import com.lorriria.video.copywriting.base.VideoBaseActivity
import com.lorriria.video.copywriting.databinding.ActivityCompressBinding
import com.lorriria.video.copywriting.util.FileUtils
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.math.BigDecimal
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * 视频压缩页面
 */
class CompressActivity : VideoBaseActivity() {

    private lateinit var mBinding: ActivityCompressBinding
    private lateinit var mTurnSave: ActivityResultLauncher<Intent>

    /**
     * Holds the extension with its leading dot and is appended to the output path, so it decides
     * the container FFmpeg writes.
     */
    private var mFormat: String = ""     //格式
    /**
     * Holds the value passed to -crf; clicks on the parameter grid overwrite it.
     */
    private var mParameter: Int = 25     //CRF值

    companion object {
        fun show(context: Context, model: MediaModel) {
            context.startActivity<CompressActivity>("model" to model)
        }
    }

    override fun getContentView(): View {
        return ActivityCompressBinding.inflate(LayoutInflater.from(mContext)).also { mBinding = it }.root
    }

    override fun getVideoView(): VideoView {
        return mBinding.videoView
    }

    override fun init() {
        // init stops here when loadMedia returns true; everything below reads mMedia.
        if (loadMedia()) return

        mBinding.topBar.setTitle("视频压缩")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }

        // Uses post so constraintVideo runs later on the UI thread, after the current layout work
        // has been queued ahead of it.
        mBinding.flVideo.post { constraintVideo(mMedia.path, mBinding.flVideo) }

        setPlayOrPause(mBinding.ivPlay)
        setProgressChange(mBinding.sbProgress, mBinding.tvTime)
        mBinding.tvSize.text = mMedia.sizeTransform
        // lifecycleScope uses the main dispatcher by default and no other dispatcher is given, so
        // the retriever runs on the UI thread.
        lifecycleScope.launch {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(mMedia.path)
            // A missing bitrate becomes "0", so the label then reads "0kbps".
            var rateString = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE) ?: "0"
            mmr.release()
            // Divides the bitrate by 1024 for the kbps figure, and again for mbps. For example,
            // 3145728 gives 3072 kbps, which is over 1024 and becomes 3 mbps.
            var rate = rateString.toDouble() / 1024
            var unit = "kbps"
            if (rate > 1024) {
                unit = "mbps"
                rate /= 1024
            }
            // Rounds half up to two places and then strips trailing zeros, so 3.00 prints as
            // "3mbps" and 1.256 prints as "1.26mbps".
            mBinding.tvMbps.text = "${BigDecimal(rate).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()}${unit}"
        }


        val parameterAdapter = VideoParameterAdapter()
        parameterAdapter.setOnItemClickListener { adapter, _, position ->
            if (parameterAdapter.updateCheckPosition(position)) {
                // Maps the grid position to a CRF value in steps of 5: position 0 gives 25,
                // position 2 gives 35, and position 5 ("流畅 360p") gives 50. A higher CRF means a
                // smaller file and lower quality.
                mParameter = (position + 1) * 5 + 20
            }
        }
        mBinding.recyclerParameter.layoutManager = GridLayoutManager(mContext, 3)
        (mBinding.recyclerParameter.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mBinding.recyclerParameter.adapter = parameterAdapter
        parameterAdapter.setNewInstance(arrayListOf("超清+ 1080pHQ", "超清 1080p", "高清+ 720pHQ", "高清 720p", "标清 480p", "流畅 360p"))

        // The extension keeps its leading dot, so "a.mov" gives ".mov", and a name without one gives
        // ".mp4". This is also what the "原格式" choice at position 0 restores.
        mFormat = "." + mMedia.name.substringAfterLast('.', "mp4")
        val formatAdapter = VideoFormatAdapter()
        formatAdapter.setOnItemClickListener { adapter, _, position ->
            if (formatAdapter.updateCheckPosition(position)) {
                // Position 0 is "原格式". Every other position uses its label as the extension, for
                // example ".mov".
                mFormat = if (position == 0) {
                    "." + mMedia.name.substringAfterLast('.', "mp4")
                } else {
                    ".${formatAdapter.getItem(position)}"
                }
            }
        }
        mBinding.recyclerFormat.layoutManager = GridLayoutManager(mContext, 4)
        (mBinding.recyclerFormat.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mBinding.recyclerFormat.adapter = formatAdapter
        formatAdapter.setNewInstance(arrayListOf("原格式", "mp4", "mov", "m4v"))

        mBinding.qibCompress.setOnClickListener {
            compress()
        }

        // Only RESULT_OK from the save screen closes this screen; any other result leaves it open
        // so the user can compress again.
        mTurnSave = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }

    private fun compress() {
        if (mBinding.videoView.isPlaying) mBinding.videoView.pause()
        showProgressDialog("正在压缩视频，请不要锁屏或切换APP")
        // The random file name plus mFormat gives a path such as cacheTemp/xyz.mp4. FFmpeg infers
        // the container from this extension.
        val outPath = "${App.getContext().cacheTempPath}/${FileUtils.getRandomFileName()}$mFormat"
        val cmdlist = RxFFmpegCommandList()             //创建命令拼接数组
        cmdlist.append("-i").append(mMedia.path)        //输入视频地址
        cmdlist.append("-c:v").append("libx264")        //视频编码器
        cmdlist.append("-crf").append("$mParameter")    //CRF0为无损，23为默认，51最糟，24位较好视觉画质，复杂视频相对小，简单视频相对大
        cmdlist.append("-c:a").append("copy")           //指定音频编码 copy直接复制
        cmdlist.append(outPath)                         //输出视频地址
        // The command runs asynchronously, and the output path goes to the subscriber from
        // getRxFFmpegSubscriber.
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmdlist.build()).subscribe(getRxFFmpegSubscriber(outPath))
    }

    /**
     * Shows the FFmpeg message when there is one; a null or empty message falls back to a generic
     * failure text.
     */
    override fun doVideoFail(message: String?) {
        QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage(if (message.isNullOrEmpty()) "压缩失败，视频有误或格式不支持！" else message)
                .addAction("确定") { dialog, _ -> dialog.dismiss() }
                .show()
    }

    /**
     * Passes both the source model and the compressed file path, and launches through mTurnSave so
     * the result callback above can close this screen.
     */
    override fun doVideoSuccess(savePath: String) {
        val intent = Intent(mContext, CompressSaveActivity::class.java)
        intent.putExtra("model", mMedia)
        intent.putExtra("path", savePath)
        mTurnSave.launch(intent)
    }

}
