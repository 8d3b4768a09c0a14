/*
 * Screen that takes a pasted video link, downloads the video through a web view and turns its
 * speech into text. A click on extract parses links out of the input, keeps the last one and gates
 * the work behind showVipDialog. Once that gate closes, adCloseCallBack hands the link and the
 * chosen platform tab to ExtractVideo. Its callback checks the download for audio and passes it to
 * ExtractText, which calls back for an FFmpeg conversion to mp3 and is later given that file to
 * crop. The final callback opens the result screen. mSavePath carries the downloaded video path
 * across these steps.
 */
package com.lorriria.video.copywriting.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.zendarel.media.picker.utils.MediaUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.ad.AdConfig
import com.lorriria.video.copywriting.base.ExtractText
import com.lorriria.video.copywriting.base.ExtractVideo
import com.lorriria.video.copywriting.base.VideoBaseActivity
import com.lorriria.video.copywriting.databinding.ActivityTxtLinkBinding
import com.lorriria.video.copywriting.entity.TabEntity
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.util.FileUtils
import com.lorriria.video.copywriting.util.FuncSwitchUtils

import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke

import kotlinx.coroutines.launch

class TxtLinkActivity : VideoBaseActivity(), ExtractVideo.ExtractVideoSuccessListener,
    ExtractText.ExtractTextListener {

    lateinit var mExtractText: ExtractText
    /**
     * Empty until onExtractClick finds a link; adCloseCallBack reports an error instead of
     * extracting while it stays empty.
     */
    private var mUrl = ""
    private lateinit var mBinding: ActivityTxtLinkBinding
    private lateinit var mExtractVideo: ExtractVideo
    /**
     * Path of the downloaded video, set in doExtractSuccess(savePath) and read later by toAudio
     * and by the result screen.
     */
    private var mSavePath = ""
    /**
     * Index of the selected tab, so 0 by default for the first tab.
     */
    private var mPlatformType = 0

    override fun getContentView(): View {
        mBinding = ActivityTxtLinkBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        mBinding.topBar.setTitle("链接提取文字")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        mBinding.etContent.setLinkTextColor(Color.parseColor("#5C99FD"))
        mBinding.qibPaste.setOnClickListener {
            onPasteClick()
        }
        // The paste button is hidden when AdConfig.isVivo() is true and shown otherwise.
        if (AdConfig.isVivo()) {
            mBinding.qibPaste.visibility = View.GONE
        } else {
            mBinding.qibPaste.visibility = View.VISIBLE
        }
        mBinding.qibClear.setOnClickListener {
            mBinding.etContent.setText("")
        }

        val list: ArrayList<CustomTabEntity> = arrayListOf(
            TabEntity("抖音"),
            TabEntity("哔哩哔哩"),
            TabEntity("小红书"),
            TabEntity("快手")
        )
        mBinding.tabLayout.setTabData(list)
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mBinding.tabLayout.currentTab = position
                // The tab position is used directly as the platform type, in list order, so the
                // third tab gives 2.
                mPlatformType = position
            }

            override fun onTabReselect(position: Int) {
            }
        })

        mExtractVideo = ExtractVideo(mActivity, mBinding.webView)
        mExtractVideo.setSuccessListener(this)

        mExtractText = ExtractText(mActivity, mBinding.topBar)
        mExtractText.setListener(this)

        mBinding.qibExtract.setOnClickListener {
            onExtractClick()
        }
    }

    private fun onPasteClick() {
        val text = App.getContext().copyText
        if (text == null || text.isEmpty()) {
            showNormalTip(mBinding.topBar, "无可粘贴内容")
        } else {
            mBinding.etContent.append(text)
        }
    }

    private fun onExtractClick() {
        // 获取当前输入的文本
        val inputText = mBinding.etContent.text.toString()

        // 检查输入文本是否为空
        if (inputText.isEmpty()) {
            showNormalTip(mBinding.topBar, "请先输入视频链接")
            return
        }

        // 设置输入的文本以触发解析
        mBinding.etContent.setText(inputText)
        // Places the cursor after the last character of the re-set text.
        mBinding.etContent.setSelection(inputText.length)

        // 获取解析的 URL 列表
        val urls = mBinding.etContent.getUrls()

        // 检查解析结果是否为空
        if (urls == null || urls.isEmpty()) {
            showNormalTip(mBinding.topBar, "未解析到视频链接")
            return
        }

        // 设置当前 URL 为最后一个解析到的 URL
        mUrl = urls[urls.size - 1].url

        // 显示 VIP 对话框
        showVipDialog("funcTxtLink")
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        if (mUrl.isEmpty()) {
            showErrorTip(mBinding.topBar, "未获取到有效提取链接")
        } else {
            // Deferred with post so the extraction starts after the current UI work finishes
            // rather than inside this callback.
            mBinding.topBar.post {
                mExtractVideo.getVideoUrlByPlatform(mUrl, mPlatformType)
            }
        }
    }

    override fun doExtractSuccess(savePath: String) {
        mSavePath = savePath
        // Only a result of 1 starts text extraction; 0 means the file has no audio track and any
        // other value is reported as no media found.
        when (MediaUtils.hasAudio(savePath)) {
            0 -> {
                showNormalTip(mBinding.topBar, "检测到该视频不存在音频")
            }

            1 -> {
                mExtractText.extract(savePath)
            }

            else -> {
                showErrorTip(mBinding.topBar, "未检测到音视频文件")
            }
        }
    }

    override fun extractBefore() {
        // Runs before text extraction so that the video's audio track exists as an mp3.
        toAudio()
    }

    override fun doExtractSuccess() {
        // An empty recognized text shows the empty-result state and does not count a use of
        // funcTxtLink.
        if (mExtractText.recordModel.text.isEmpty()) {
            mExtractText.loadResultEmpty()
        } else {
            FuncSwitchUtils.addUseCount("funcTxtLink")
            TxtResultActivity.show(mActivity, mSavePath, 1)
        }
    }

    private fun toAudio() {
        showProgressDialog("正在提取音频，请不要锁屏或切换APP")
        // A random name in the temp cache folder keeps repeated runs from overwriting each other's
        // output.
        val savePath =
            App.getContext().cacheTempPath + "/" + FileUtils.getRandomFileName() + ".mp3"
        val cmdList = RxFFmpegCommandList()
        cmdList.append("-i")
        cmdList.append(mSavePath)
        // -vn drops the video stream and -acodec mp3 re-encodes the remaining audio, so the output
        // holds audio only.
        cmdList.append("-vn")
        cmdList.append("-acodec")
        cmdList.append("mp3")
        cmdList.append(savePath)
        // The subscriber is built with the mp3 path, so whatever handles the run's result can
        // refer to that file.
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmdList.build())
            .subscribe(getRxFFmpegSubscriber(savePath))
    }

    override fun doVideoFail(message: String?) {
        val builder = QMUIDialog.MessageDialogBuilder(mContext)
        // A null or empty message is replaced by a generic failure text.
        builder.setMessage(if (message == null || message.isEmpty()) "提取音频失败，视频有误或格式不支持！" else message)
        builder.addAction("确定") { dialog, index ->
            dialog.dismiss()
        }.show()
    }

    override fun doVideoSuccess(savePath: String) {
        lifecycleScope.launch {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(savePath)
            val durationText =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            retriever.release()
            val duration =
                if (durationText == null || durationText.isEmpty()) 0L else durationText.toLong()
            println("doVideoSuccess: duration=$duration")
            mExtractText.audioCrop(savePath, duration)
        }
    }

    override fun onResume() {
        // Muted before super.onResume and unmuted in onStop, so the web view stays silent while
        // the screen is visible.
        mExtractVideo.mute()
        super.onResume()
    }

    override fun onStop() {
        mExtractVideo.cancelMute()
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100000595 ->
                if (resultCode == Activity.RESULT_OK && UserManager.getInstance().isVip) {
                    adCloseCallBack()
                }

            199952 -> {
                if (resultCode == Activity.RESULT_OK && UserManager.getInstance().isVip) {
                    adCloseCallBack()
                } else {
                    // Unlike the other request code, any result that is not OK from a VIP user
                    // closes the screen.
                    finish()
                }
            }
        }
    }
}
