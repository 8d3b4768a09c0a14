/*
 * Shows one of several legal or info pages in a WebView, chosen by an integer type passed in the
 * intent extra "type". The type is read in init, which sets the title and either loads a bundled
 * asset page directly or, for the privacy policy and the SDK share list, asks the server for a
 * page URL. A non-200 reply or a request error falls back to the matching bundled asset. After
 * every page load, setHtmlValue pushes device and app details into the page through JavaScript
 * calls. This is skipped only for a privacy policy page served from the server. The back key steps
 * through WebView history before leaving the screen.
 */
package com.lorriria.video.copywriting.activity

import android.content.Context
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.rxjava.rxlife.RxLife
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.ad.TTAdManagerHolder
import com.lorriria.video.copywriting.base.BaseActivity
import com.lorriria.video.copywriting.databinding.ActivityPrivacyBinding
import com.lorriria.video.copywriting.loginAndVip.model.ChannelIdConfig
import com.lorriria.video.copywriting.loginAndVip.model.PolicyInfoModel
import org.jetbrains.anko.internals.AnkoInternals
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class PrivacyActivity : BaseActivity() {

    /**
     * Codes carried in the "type" extra; ShowUserAgreement has no branch of its own in init and is
     * shown by the else branch.
     */
    companion object {
        const val ShowPolicy = 0                  // 显示隐私政策
        const val ShowUserAgreement = 1           // 显示用户协议
        const val VIPRULE = 2                     // 会员规则
        const val ShowSDKInfoShareList = 3        // 显示第三方信息共享清单
        const val PolicyUserInfoList = 4          // 隐私政策-用户资料信息
        const val PolicyUserIdCardInfo = 5        // 隐私政策-用户身份信息
        const val PolicyUserServiceInfo = 6       // 隐私政策-用户服务内容信息
        const val PolicyUserDeviceInfo = 7        // 隐私政策-设备信息


        /**
         * A null context does nothing; the type is not checked, so an unknown value opens the user
         * agreement.
         */
        @JvmStatic
        fun showRule(context: Context?, type: Int) {
            if (context == null) return
            AnkoInternals.internalStartActivity(
                context,
                PrivacyActivity::class.java,
                arrayOf("type" to type)
            )
        }
    }

    private lateinit var mBinding: ActivityPrivacyBinding
    /**
     * Matches the fallback used when the extra is missing, so a launch without "type" shows the
     * privacy policy.
     */
    private var mType = ShowPolicy
    /**
     * Set only when the server fetch fails, so the page-finished listener can tell the bundled
     * policy page from a remote one.
     */
    private var mLoadLocalHtml = false

    override fun getContentView(): View {
        mBinding = ActivityPrivacyBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { doOnBackPressed() }
        mType = intent.getIntExtra("type", ShowPolicy)
        mBinding.webView.settings.defaultTextEncodingName = "UTF-8"
        // Fires on every finished load, including history navigation, so values are injected again
        // each time. Type 3 is not ShowPolicy, so the share list gets injection whether it is
        // remote or local.
        mBinding.webView.setOnPageFinishedListener {
            if (mType != ShowPolicy) {
                setHtmlValue()
            } else if (mLoadLocalHtml) {
                setHtmlValue()
            }
        }
        // Consumes only back key-down events while history exists; key-up and all other keys
        // return false.
        mBinding.webView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mBinding.webView.canGoBack()) {
                        mBinding.webView.goBack()
                        return@setOnKeyListener true
                    }
                }
            }

            //对于除返回键外的其他情况，仍返回false，即仍由系统控制事件交互的内部实现
            false
        }
        // Only types 0 and 3 go to the network; every other type loads a bundled asset at once.
        when (mType) {
            ShowSDKInfoShareList -> {
                mBinding.topBar.setTitle("第三方信息共享清单")
                getPolicyInfo()
            }
            ShowPolicy -> {
                mBinding.topBar.setTitle("隐私政策")
                getPolicyInfo()
            }
            VIPRULE -> {
                mBinding.topBar.setTitle("购买须知")
                mBinding.webView.loadUrl("file:///android_asset/vip.html")
            }
            PolicyUserInfoList -> {
                mBinding.topBar.setTitle("用户资料信息")
                mBinding.webView.loadUrl("file:///android_asset/policy_user_info.html")
            }
            PolicyUserIdCardInfo -> {
                mBinding.topBar.setTitle("用户身份信息")
                mBinding.webView.loadUrl("file:///android_asset/policy_user_id_card_info.html")
            }
            PolicyUserServiceInfo -> {
                mBinding.topBar.setTitle("用户服务内容信息")
                mBinding.webView.loadUrl("file:///android_asset/policy_user_service_info.html")
            }
            PolicyUserDeviceInfo -> {
                mBinding.topBar.setTitle("设备信息")
                mBinding.webView.loadUrl("file:///android_asset/policy_user_device_info.html")
            }
            else -> {
                // ShowUserAgreement and any unknown type
                mBinding.topBar.setTitle("用户协议")
                mBinding.webView.loadUrl("file:///android_asset/user_agreement.html")
            }
        }
    }

    /**
     * Shared by the toolbar back button and the system back action, so both unwind WebView history
     * before closing.
     */
    override fun doOnBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.doOnBackPressed()
        }
    }


    /**
     * The endpoint depends on the type, and both endpoints take the same form fields;
     * RxLife.toMain delivers results on the main thread and ties the subscription to this
     * activity.
     */
    private fun getPolicyInfo() {
        showLoading("加载中...")
        RxHttp.postForm(if (mType == ShowSDKInfoShareList) "api/getPrivateSdkInfo" else "api/getPolicyInfo")
            .add("umengid", "com.lorriria.video.copywriting")
            .add("channelId", ChannelIdConfig.getValue())
            .asParser(object : SimpleParser<PolicyInfoModel>() {})
            .to(RxLife.toMain(this))
            .subscribe({
                hideLoading()
                println("onNext: $it")
                if (it.code == 200) {
                    // The URL is built by plain concatenation, e.g. a pageUrl of "p.html" gives
                    // server_url + "m/p.html".
                    mBinding.webView.loadUrl(getString(R.string.server_url) + "m/" + it.obj.pageUrl)
                } else {
                    // Set before loading, so the flag is already true when the local page's
                    // finished callback runs.
                    mLoadLocalHtml = true
                    loadLocalPolicy()
                }
            }, {
                hideLoading()
                mLoadLocalHtml = true
                it.printStackTrace()
                println("onError: $Unit")
                loadLocalPolicy()
            })
    }

    private fun loadLocalPolicy() {
        if (mType == ShowSDKInfoShareList) {
            mBinding.webView.loadUrl("file:///android_asset/policy_sdk_list.html")
        } else {
            mBinding.webView.loadUrl("file:///android_asset/privacy_policy.html")
        }
    }

    /**
     * Calls page-level JavaScript functions by name with values spliced into single-quoted string
     * literals; the empty callbacks discard any result.
     */
    private fun setHtmlValue() {
        mBinding.webView.evaluateJavascript("setOSVersion('" + Build.VERSION.RELEASE + "')") {}
        mBinding.webView.evaluateJavascript("setAppVersion('1.5.1')") {}
        mBinding.webView.evaluateJavascript("setPhoneModel('" + Build.MODEL + "')") {}
        mBinding.webView.evaluateJavascript("setPhoneBrand('" + Build.BRAND + "')") {}
        mBinding.webView.evaluateJavascript("setSDKVersion('" + Build.VERSION.SDK_INT + "')") {}
        mBinding.webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')") {}
        mBinding.webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')") {}
        mBinding.webView.evaluateJavascript("setVipContent('所有功能、无限次数、极速提取、无广告打扰')") {}
        // The extra notice paragraph is sent only when the ad helper reports this state as true.
        val opNoticeState = TTAdManagerHolder.opNoticeState()
        if (opNoticeState) {
            mBinding.webView.evaluateJavascript("setNotice('6.若您不想接受个性化广告服务，您可以在【我的-个性化推荐】进行关闭管理。若您选择关闭，您看到的广告数量不会减少，但本产品将不再向您展示个性化广告，您看到的广告将可能与您的偏好相关度降低')") {}
        }
        //xiaomi
        if ("xiaomi" == getString(R.string.channel)) {
            // Sent only when the channel string resource equals this exact literal.
            mBinding.webView.evaluateJavascript("setQQ('或者添加QQ：123456789与我们取得联系。')") {}
        }
    }
}
