/*
 * Presents the login choices and drives one-tap login with the device's own number. Starting quick
 * login fires a prefetch whose result, delivered through a LiveData observer, sets mMobileStatus.
 * A click on the mobile button first checks the policy checkbox, then asks the SDK for a token.
 * getRealPhone exchanges that token, with a signed form, for the real phone number and hands it to
 * register. Any failed step clears the SDK cache and starts a fresh prefetch, so status returns to
 * 0 until the observer reports again.
 */
package com.lorriria.video.copywriting.loginAndVip.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import com.sdk.Unicorn.base.module.manager.SDKManager
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.activity.PrivacyActivity
import com.lorriria.video.copywriting.databinding.ActivityLoginIndexBinding
import com.lorriria.video.copywriting.loginAndVip.MD5Util
import com.lorriria.video.copywriting.loginAndVip.MobileLogin
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.loginAndVip.model.MobileLoginCheckModel

import java.util.HashMap
import java.util.UUID

import org.jetbrains.anko.startActivity

import rxhttp.wrapper.param.RxHttp

class LoginIndexActivity : LoginBaseActivity() {


    companion object {
        @JvmStatic
        fun show(context: Context?, isBuy: Boolean) {
            // A null context does nothing; this screen opens only when a prefetched model holds a
            // non-empty mobile, otherwise the code-login screen opens, with isBuy passed through
            // in both cases.
            context?.let {
                if (MobileLogin.getInstance().getMobileLoginModel() != null && !MobileLogin.getInstance()
                        .getMobileLoginModel().mobile.isEmpty()
                ) {
                    context.startActivity<LoginIndexActivity>("isBuy" to isBuy)
                } else {
                    context.startActivity<LoginCodeActivity>("isBuy" to isBuy)
                }
            }
        }
    }

    /**
     * Assigned inside getContentView, so getTopBar and init must run after it.
     */
    private lateinit var mBinding: ActivityLoginIndexBinding

    override fun getContentView(): View {
        return ActivityLoginIndexBinding.inflate(LayoutInflater.from(mContext))
            .run {
                mBinding = this
                root
            }
    }

    override fun getTopBar(): QMUITopBarLayout {
        return mBinding.topBar
    }

    override fun init() {

        initLogin()

        // Shows the prefetched number, relying on the model that show already found non-null.
        mBinding.mobile.text = MobileLogin.getInstance().getMobileLoginModel().mobile

        // A true prefetch result sets status 1 (ready) and a false one sets 2 (failed); null is
        // ignored, so the status stays as it was.
        MobileLogin.getInstance().getPrefetchLive().observe(this, {
            if (it == null) {
                return@observe
            } else {
                mMobileStatus = if (it.isPrefetchResult) 1 else 2
            }
        })

        // Each call starts a prefetch whose outcome arrives through the observer above.
        MobileLogin.getInstance().initQuickLogin()
    }

    fun loginIndexBtnClick(v: View) {
        if (v == mBinding.loginMobile) {
            // 本机号码一键登录
            mobileLoginCheck()
        } else if (v == mBinding.loginCode) {
            // 手机号码验证码登录
            mOtherLogin.launch(Intent(mContext, LoginCodeActivity::class.java).apply {
                putExtra("isBuy", mIsBuy)
            })
        } else if (v == mBinding.loginHuawei) {
            // 华为登录
            huaweiLogin()
        } else if (v == mBinding.loginWechat) {
            // 微信登录
            wechatLogin()
        } else if (v == mBinding.loginPassword) {
            // 手机号码密码登录
            mOtherLogin.launch(Intent(mContext, LoginPasswordActivity::class.java).apply {
                putExtra("isBuy", mIsBuy)
            })
        } else if (v == mBinding.loginPrivacyPolicy) {
            // 隐私政策
            PrivacyActivity.showRule(mContext, PrivacyActivity.ShowPolicy)
        } else if (v == mBinding.loginUserAgreement) {
            // 用户协议
            PrivacyActivity.showRule(mContext, PrivacyActivity.ShowUserAgreement)
        } else if (v == mBinding.loginPolicy) {
            // 是否同意
            mBinding.loginPolicyAgree.isSelected = !mBinding.loginPolicyAgree.isSelected
            // The checkbox's selected state is also the agreement flag that mobileLoginCheck
            // reads.
            if (mBinding.loginPolicyAgree.isSelected) {
                mBinding.loginPolicyAgree.setImageResource(R.mipmap.login_checkbox_sel)
            } else {
                mBinding.loginPolicyAgree.setImageResource(R.mipmap.login_checkbox_nor)
            }
        }
    }

    private fun mobileLoginCheck() {
        if (!mBinding.loginPolicyAgree.isSelected) {
            showNormalTip(mBinding.topBar, "请阅读并同意隐私政策和用户协议")
            return
        }

        // Status 0 means the prefetch has not reported yet, 1 means it succeeded, and 2 means it
        // failed.
        when (mMobileStatus) {
            0 -> {
                showNormalTip(mBinding.topBar, "正在验证本机号码, 请稍后")
            }
            1 -> {
                // A ready status whose cached result is no longer valid is treated as pending, and
                // the cache is rebuilt.
                if (MobileLogin.getInstance().isValid()) {
                    showLoading("正在登录")
                    mobileLogin()
                } else {
                    showNormalTip(mBinding.topBar, "正在验证本机号码, 请稍后")
                    clearMobileLoginCache()
                }
            }
            2 -> {
                // An empty SDK message falls back to a hint about mobile data.
                val msg = MobileLogin.getInstance().getMobileLoginModel().msg
                showNormalTip(
                    mBinding.topBar,
                    if (msg.isEmpty()) "验证本机号码失败\n请检查移动数据是否开启" else msg
                )
                clearMobileLoginCache()
            }
        }
    }

    private fun mobileLogin() {
        MobileLogin.getInstance().onePass(object : QuickLoginTokenListener {
            override fun onGetTokenSuccess(token: String, accessCode: String) {
                println("MobileLogin: onGetTokenSuccess")
                // The SDK page is closed and its connection released before the server check,
                // while the loading dialog stays up until getRealPhone finishes.
                MobileLogin.getInstance().quitActivity()
                SDKManager.releaseConnect(App.getContext())
                getRealPhone(token, accessCode)
            }

            override fun onGetTokenError(token: String, msg: String) {
                println("MobileLogin: onGetTokenError: $msg")
                hideLoading()
                MobileLogin.getInstance().quitActivity()
                showNormalTip(mBinding.topBar, if (msg.isEmpty()) "登陆失败" else msg)
                clearMobileLoginCache()
            }

            // Cancelling leaves the cache and status untouched, so a retry can reuse the same
            // prefetch.
            override fun onCancelGetToken() {
                hideLoading()
                showNormalTip(mBinding.topBar, "取消本机号码一键登录")
            }

        })
    }

    private fun clearMobileLoginCache() {
        // Resetting to 0 makes clicks show the "verifying" tip until the new prefetch reports.
        mMobileStatus = 0
        SDKManager.releaseConnect(App.getContext())
        MobileLogin.getInstance().clearScripCache()
        MobileLogin.getInstance().initQuickLogin()
    }

    private var mMobileStatus = 0

    /**
     * Posts the SDK token to the one-click check endpoint. The signature is computed over paramMap
     * before it is added, so it never signs itself; the nonce is a UUID with its four hyphens
     * removed, giving 32 hex characters.
     */
    private fun getRealPhone(token: String, accessCode: String) {
        val paramMap: HashMap<String, String> = HashMap()
        paramMap["token"] = token
        paramMap["accessToken"] = accessCode
        paramMap["secretId"] = "YOUR_SECRET_ID"
        paramMap["businessId"] = "YOUR_BUSINESS_ID"
        paramMap["version"] = "v1"
        paramMap["timestamp"] = System.currentTimeMillis().toString()
        paramMap["nonce"] = UUID.randomUUID().toString().replace("-", "")
        RxHttp.postForm("https://ye.dun.163.com/v1/oneclick/check")
            .addAll(paramMap)
            .add("signature", MD5Util.genSignature("YOUR_SECRET_KEY", paramMap))
            .asClass(MobileLoginCheckModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({
                // Only code 200 counts as success, and the returned phone is passed as all three
                // identity arguments with the mobile login type.
                if (it.code == 200) {
                    register(it.data.phone, it.data.phone, it.data.phone, UserManager.LoginType_mobile)
                } else {
                    hideLoading()
                    clearMobileLoginCache()
                    println("${it.code}, ${it.msg}")
                    showNormalTip(mBinding.topBar, "登录失败，请重试")
                }
            }, {
                // A network error hides loading but, unlike a non-200 reply, keeps the SDK cache.
                hideLoading()
                showNormalTip(mBinding.topBar, "网络异常，请重试！")
            })
    }

    override fun loginSuccess() {
        // Dropping the cached prefetch after login means a later visit starts a new prefetch.
        MobileLogin.getInstance().clearScripCache()
    }
}
