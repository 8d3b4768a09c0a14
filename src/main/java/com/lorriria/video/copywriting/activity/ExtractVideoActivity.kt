/*
 * Turns pasted share text into a downloaded video. The user picks a platform tab, pastes or types
 * text, and taps extract. The last URL found in the input is stored in mUrl. Once the user is
 * logged in, adCloseCallBack passes mUrl and the tab index to ExtractVideo, which works through
 * the embedded WebView. ExtractVideo reports back through doExtractSuccess, which routes the saved
 * file by whether it has an audio track.
 */
package com.lorriria.video.copywriting.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import com.zendarel.media.picker.utils.MediaUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.ad.AdActivity
import com.lorriria.video.copywriting.ad.AdConfig
import com.lorriria.video.copywriting.base.ExtractVideo
import com.lorriria.video.copywriting.databinding.ActivityExtractVideoBinding
import com.lorriria.video.copywriting.entity.TabEntity
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.loginAndVip.ui.LoginIndexActivity
import com.lorriria.video.copywriting.util.FuncSwitchUtils
import com.lorriria.video.copywriting.util.lastClickTime

class ExtractVideoActivity: AdActivity(), ExtractVideo.ExtractVideoSuccessListener {

    private lateinit var mBinding: ActivityExtractVideoBinding

    private lateinit var mExtractVideo: ExtractVideo

    /**0 抖音 1 哔哩哔哩 2 小红书 3 快手*/
    private var mPlatformType = 0
    /**
     * Last link taken from the input. It stays empty until an extract tap finds a URL, and
     * adCloseCallBack refuses to run while it is empty.
     */
    private var mUrl = ""

    override fun getContentView(): View {
        mBinding = ActivityExtractVideoBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        mBinding.topBar.setTitle("链接提取视频")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val view = mBinding.topBar.addRightTextButton("提取记录", R.id.top_bar_right_text)
        view.setTextColor(Color.parseColor("#444444"))
        // Ignore repeated clicks within 200 ms
        view.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view skips the time check, so every click on it is handled.
            if (currentTimeMillis - view.lastClickTime > 200L || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                LinkVideoHistoryActivity.show(mContext)
            }
        }

        mBinding.etContent.setLinkTextColor(Color.parseColor("#5C99FD"))

        mBinding.qibPaste.setOnClickListener {
            // Pasted text is appended to what is already in the box, not swapped in, so a paste
            // can add a second link to the input.
            val text: CharSequence? = App.getContext().copyText
            if (text.isNullOrEmpty()) {
                showNormalTip(mBinding.topBar, "无可粘贴内容")
            } else {
                mBinding.etContent.append(text)
            }
        }

        // The paste button is shown or hidden only by AdConfig.isVivo(). Typing and the clear
        // button work either way.
        if (AdConfig.isVivo()) {
            mBinding.qibPaste.visibility = View.GONE
        } else {
            mBinding.qibPaste.visibility = View.VISIBLE
        }

        mBinding.qibClear.setOnClickListener { mBinding.etContent.setText("") }

        val tabList: ArrayList<CustomTabEntity> = arrayListOf(
            TabEntity("抖音"),
            TabEntity("哔哩哔哩"),
            TabEntity("小红书"),
            TabEntity("快手"))
        mBinding.tabLayout.setTabData(tabList)
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mBinding.tabLayout.currentTab = position
                // The tab position is used directly as the platform code, so the tab order above
                // must match the 0–3 mapping documented on mPlatformType.
                mPlatformType = position
            }

            override fun onTabReselect(position: Int) {}
        })
        mExtractVideo = ExtractVideo(mActivity, mBinding.webView)
        mExtractVideo.setSuccessListener(this)

        mBinding.qibExtract.setOnClickListener {
            val text: CharSequence = mBinding.etContent.text.toString()
            // 判断输入框是否为空
            if (text.isEmpty()) {
                showNormalTip(mBinding.topBar, "请先输入视频链接")
                return@setOnClickListener
            }
            // The trimmed-down string is written back and the cursor is moved to its end before
            // the view's URL spans are read.
            mBinding.etContent.setText(text)
            mBinding.etContent.setSelection(text.length)
            val webUrls = mBinding.etContent.urls
            if (webUrls == null || webUrls.isEmpty()) {
                showNormalTip(mBinding.topBar, "未解析到视频链接")
                return@setOnClickListener
            }
            // When several links are present, the last one wins; for text holding a link A
            // followed by a link B, mUrl becomes B.
            val webUrl = webUrls[webUrls.size - 1]
            mUrl = webUrl.url
            // A logged-in user goes straight to extraction through adCloseCallBack. Otherwise the
            // login screen opens and nothing is extracted on this tap.
            if (UserManager.getInstance().isLogin) {
                adCloseCallBack()
            } else {
                LoginIndexActivity.show(mContext, false)
            }
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        if (mUrl.isEmpty()){
            showErrorTip(mBinding.topBar, "未获取到有效提取链接")
            return
        }
        // The extraction call is posted to the top bar's queue, so it runs after the current UI
        // work finishes instead of inside this callback.
        mBinding.topBar.post { mExtractVideo.getVideoUrlByPlatform(mUrl, mPlatformType) }
    }

    override fun doExtractSuccess(savePath: String) {
        FuncSwitchUtils.addUseCount("funcExtractVideo")
        // hasAudio is read as a tri-state. 0 means the video has no audio track, 1 opens the
        // preview/save screen, and any other value is treated as no usable media.
        when (MediaUtils.hasAudio(savePath)) {
            0 -> {
                showNormalTip(mBinding.topBar, "检测到该视频不存在音频")
            }
            1 -> {
                VideoPreviewSaveActivity.show(mContext, savePath)
            }
            else -> {
                showErrorTip(mBinding.topBar, "未检测到音视频文件")
            }
        }
    }

    override fun onResume() {
        // The extractor's WebView is muted while this screen is in the foreground, and the mute is
        // lifted in onStop.
        mExtractVideo.mute()
        super.onResume()
    }

    override fun onStop() {
        mExtractVideo.cancelMute()
        super.onStop()
    }
}
