/*
 * Runs an SMS verification-code login screen. It checks the policy checkbox and the phone number,
 * asks a remote SMS service for a six-digit code, and checks the code the user types against the
 * code returned in that response before calling register from the base class. The code, phone
 * number and send time are saved to SharedPreferences, so reopening the screen within 60 seconds
 * resumes the resend countdown and still accepts the earlier code. A main-looper Handler runs the
 * countdown by re-posting a delayed message once a second until 60 seconds have passed since
 * mTime.
 */
package com.lorriria.video.copywriting.loginAndVip.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.activity.PrivacyActivity
import com.lorriria.video.copywriting.databinding.ActivityLoginCodeBinding
import com.lorriria.video.copywriting.loginAndVip.MD5Util
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.loginAndVip.model.CodeLoginModel
import com.lorriria.video.copywriting.util.SharedPreferencesUtils
import kotlin.random.Random
import rxhttp.wrapper.param.RxHttp

class LoginCodeActivity : LoginBaseActivity() {
    private lateinit var mBinding: ActivityLoginCodeBinding
    /**
     * Holds the keys mobile, time and code. All three are written after a successful send, and
     * loginSuccess resets time and code.
     */
    private lateinit var mSpUtils: SharedPreferencesUtils
    //计时相关
    private var mTime = 0L
    //验证码
    private var mCode = ""
    /**
     * Set from the input field on each valid code request, before the request succeeds. loginCode
     * accepts a code only if the typed number still equals this value.
     */
    private var mMobile = ""

    override fun getContentView(): View {
        mBinding = ActivityLoginCodeBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun getTopBar(): QMUITopBarLayout {
        return mBinding.topBar
    }

    /**
     * initLogin runs before the saved state is read, so base login setup happens first.
     */
    override fun init() {
        initLogin()
        mSpUtils = SharedPreferencesUtils(this, "LoginCodeW")
        mMobile = mSpUtils.getValue("mobile", "")
        mTime = mSpUtils.getValue("time", 0L)
        mCode = mSpUtils.getValue("code", "")
        mBinding.loginMobile.setText(mMobile)
        // Whole seconds, truncated by integer division. For example, a code sent 20.5 s ago gives
        // 20, so the button reads 40s, is disabled, and the countdown restarts.
        val elapsedSeconds = System.currentTimeMillis().minus(mTime).div(1000)
        // A stored time of 0 means no countdown is pending. That happens after login success, when
        // the countdown expires, or before any send.
        if (mTime != 0L && elapsedSeconds < 60) {
            mBinding.loginCodeGet.text = "${60-elapsedSeconds}s后重新获取"
            mBinding.loginCodeGet.isEnabled = false
            mCountDownHandler.start()
        }
    }

    /**
     * Compares v against each bound view in turn. A view that matches none of them does nothing.
     */
    fun loginCodeBtnClick(v: View) {
        if (v == mBinding.loginCodeGet) {
            if (!mBinding.loginPolicyAgree.isSelected) {
                showNormalTip(mBinding.topBar, "请阅读并同意隐私政策和用户协议")
                return
            }
            mMobile = mBinding.loginMobile.text.toString()
            if (mMobile.isEmpty()) {
                showNormalTip(mBinding.topBar, "请输入手机号码")
                return
            }
            // Only the length is checked here; the characters themselves are not checked.
            if (mMobile.length != 11) {
                showNormalTip(mBinding.topBar, "手机号码有误")
                return
            }
            //有效性验证通过
            getCode()
        } else if (v == mBinding.login) {
            //短信登录
            loginCode()
        } else if (v == mBinding.loginHuawei) {
            //华为账号登录
            huaweiLogin()
        } else if (v == mBinding.loginWechat) {
            //微信登录
            wechatLogin()
        } else if (v == mBinding.loginPassword) {
            //密码登录
            val intent = Intent(mContext, LoginPasswordActivity::class.java)
            intent.putExtra("isBuy", mIsBuy)
            mOtherLogin.launch(intent)
        } else if (v == mBinding.loginPrivacyPolicy) {
            //隐私政策
            PrivacyActivity.showRule(mContext, PrivacyActivity.ShowPolicy)
        } else if (v == mBinding.loginUserAgreement) {
            //服务协议
            PrivacyActivity.showRule(mContext, PrivacyActivity.ShowUserAgreement)
        } else if (v == mBinding.loginPolicy) {
            // The agreement state lives only in the image view's isSelected flag. Both the code
            // request and loginCode read it.
            mBinding.loginPolicyAgree.isSelected = !mBinding.loginPolicyAgree.isSelected
            if (mBinding.loginPolicyAgree.isSelected) {
                mBinding.loginPolicyAgree.setImageResource(R.mipmap.login_checkbox_sel)
            } else {
                mBinding.loginPolicyAgree.setImageResource(R.mipmap.login_checkbox_nor)
            }
        }
    }

    //获取验证码
    private fun getCode() {
        // The nonce is 100000 + r × 900000, with r in [0,1), truncated, which always gives a
        // six-digit number. For example, r = 0.5 gives 550000.
        showLoading("正在获取验证码")
        //随机数
        val nonce = (100000 + Random.nextDouble() * (900000)).toInt().toString()
        //当前UTC时间戳
        val curTime = (System.currentTimeMillis() / 1000).toString()
        //CheckSum计算
        val checkSum = MD5Util.getCheckSum(getString(R.string.CodeAppSecret), nonce, curTime)
        // Sends templateid, mobile and codeLen=6 as form fields. RxLife.toMain delivers the parsed
        // CodeLoginModel on the main thread, tied to this activity's lifecycle.
        RxHttp.postForm("https://api.netease.im/sms/sendcode.action").addHeader("AppKey", getString(R.string.CodeAppKey))
            .addHeader("Nonce", nonce).addHeader("CurTime", curTime)
            .addHeader("CheckSum", checkSum)
            .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
            .add("templateid", getString(R.string.CodeTemplateId)).add("mobile", mMobile)
            .add("codeLen", 6).asClass(CodeLoginModel::class.java).to(RxLife.toMain(this))
            .subscribe({
                hideLoading()
                //成功回调
                if (it.code == 200) {
                    showSuccessTip(mBinding.topBar, "验证码已发送")
                    // The returned obj is kept as the expected code for the local comparison in
                    // loginCode.
                    mCode = it.obj
                    mTime = System.currentTimeMillis()
                    mBinding.loginCodeGet.text = "60s后重新获取"
                    mBinding.loginCodeGet.isEnabled = false
                    mCountDownHandler.start()
                    // Saved so that init can restore the countdown, the code and the number if the
                    // screen is reopened.
                    mSpUtils.putValue("time", mTime)
                    mSpUtils.putValue("code", mCode)
                    mSpUtils.putValue("mobile", mMobile)
                } else {
                    //获取验证码失败
                    showNormalTip(mBinding.topBar, it.desc.ifEmpty { it.msg })
                }
            }, {
                // Runs when the request or parsing throws, not when the server returns a non-200
                // code.
                hideLoading()
                //失败回调
                showNormalTip(mBinding.topBar, "网络异常，请重试！")
            })
    }

    //登录
    private fun loginCode() {
        if (!mBinding.loginPolicyAgree.isSelected) {
            showNormalTip(mBinding.topBar, "请阅读并同意隐私政策和用户协议")
            return
        }
        val phone = mBinding.loginMobile.text.toString()
        if (phone.isEmpty()) {
            showNormalTip(mBinding.topBar, "请输入手机号码")
            return
        }
        if (phone.length != 11) {
            showNormalTip(mBinding.topBar, "手机号码有误")
            return
        }
        val verify = mBinding.loginCode.text.toString()
        if (verify.isEmpty()) {
            showNormalTip(mBinding.topBar, "请输入短信验证码")
            return
        }
        // Both must match. For example, if the code was sent to one number and the field is then
        // changed to another, the login is rejected even when the code is right.
        if (mCode == verify && mMobile == phone) {
            showLoading("正在登录")
            // Passes the phone number for three of the arguments, along with the code login type.
            register(phone, phone, phone, UserManager.LoginType_code)
        } else {
            showErrorTip(mBinding.topBar, "验证码错误")
        }
    }

    //登录成功回调方法，主要执行的清除计时缓存
    override fun loginSuccess() {
        // The mobile key is left untouched, so the number is prefilled next time.
        mSpUtils.putValue("time", 0L)
        mSpUtils.putValue("code", "")
    }

    //验证码倒计时功能
    private val mCountDownHandler = object : Handler(Looper.getMainLooper()) {
        // Each tick recomputes the remaining time from mTime instead of counting down. For
        // example, 59 s elapsed shows 1s and re-posts; on the next tick, 60 resets the button.
        override fun handleMessage(msg: Message) {
            //计算一下剩余时间
            val time = System.currentTimeMillis().minus(mTime).div(1000)
            println("time=$time")
            if (time >= 60) {
                //时间已经到了，不再刷新
                mTime = 0L
                mBinding.loginCodeGet.isEnabled = true
                mBinding.loginCodeGet.text = "获取验证码"
            } else {
                mBinding.loginCodeGet.text = "${60-time}s后重新获取"
                // Rescheduling happens only in this branch, which ends the loop once 60 seconds
                // are reached.
                start()
            }
        }

        fun stop() {
            // Removes pending messages with the same what value that start posts.
            removeMessages(257)
        }

        fun start() {
            sendEmptyMessageDelayed(257, 1000)
        }
    }
    //页面销毁时的操作
    override fun onDestroy() {
        //移除计时
        mCountDownHandler.stop()
        // The countdown is stopped before super.onDestroy so that no later tick updates this
        // activity's views.
        super.onDestroy()
    }
}
