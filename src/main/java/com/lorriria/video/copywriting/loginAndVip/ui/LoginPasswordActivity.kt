/*
 * Provides an account-and-password sign-in screen. getContentView inflates the binding, then init
 * sets up the back button and reads the isBuy flag. loginPasswordBtnClick matches the tapped view
 * by identity and routes it to the password-visibility toggle, the policy pages, the agreement
 * checkbox or loginPassword. loginPassword checks its inputs in a fixed order before login hashes
 * the password and posts it. On success, login stores the returned user and finishes with
 * RESULT_OK.
 */
package com.lorriria.video.copywriting.loginAndVip.ui

import android.graphics.Color
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.activity.PrivacyActivity
import com.lorriria.video.copywriting.base.BaseActivity
import com.lorriria.video.copywriting.databinding.ActivityLoginPasswordBinding
import com.lorriria.video.copywriting.loginAndVip.MD5Util
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.loginAndVip.model.ApiModel
import com.lorriria.video.copywriting.loginAndVip.model.User
import com.rxjava.rxlife.RxLife
import rxhttp.wrapper.param.RxHttp

class LoginPasswordActivity : BaseActivity() {

    /**
     * Assigned in getContentView, which must run before init or any click handler touches a view.
     */
    private lateinit var mBinding: ActivityLoginPasswordBinding

    /**
     * Holds the isBuy extra; after a successful login it decides whether a non-VIP user is sent on
     * to the VIP center.
     */
    private var mIsBuy = false


    override fun getContentView(): View {
        mBinding = ActivityLoginPasswordBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        mBinding.topBar.addLeftImageButton(
            R.mipmap.login_back, R.id.top_bar_left_image
        ).setOnClickListener { finish() }
        mBinding.topBar.updateBottomSeparatorColor(Color.TRANSPARENT)

        // A missing extra defaults to false, so a plain login never opens the VIP center.
        mIsBuy = intent.getBooleanExtra("isBuy", false)
        mBinding.tvWelcome.text = "欢迎来到" + getString(R.string.app_name)
    }

    /**
     * Compares by reference (===) against five binding views; any other view falls through every
     * branch and nothing happens.
     */
    fun loginPasswordBtnClick(v: View) {
        if (v === mBinding.loginPasswordOp) {
            // The button's selected state is the visibility state: selected means the password is
            // shown as plain text.
            mBinding.loginPasswordOp.isSelected = !mBinding.loginPasswordOp.isSelected
            if (mBinding.loginPasswordOp.isSelected) {
                // 设置EditText文本为可见的
                mBinding.loginPasswordOp.setImageResource(R.mipmap.login_password_show)
                mBinding.loginPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                // 设置EditText文本为隐藏的
                mBinding.loginPasswordOp.setImageResource(R.mipmap.login_password_hide)
                mBinding.loginPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            // Moves the cursor to the end of the text after the transformation method is swapped.
            mBinding.loginPassword.setSelection(mBinding.loginPassword.length())
        } else if (v === mBinding.login) {
            loginPassword()
        } else if (v === mBinding.loginPrivacyPolicy) {
            // 隐私政策
            PrivacyActivity.showRule(mContext, PrivacyActivity.ShowPolicy)
        } else if (v === mBinding.loginUserAgreement) {
            PrivacyActivity.showRule(mContext, PrivacyActivity.ShowUserAgreement)
        } else if (v === mBinding.loginPolicy) {
            // The loginPolicyAgree selected state is the flag that loginPassword checks before any
            // request is sent.
            mBinding.loginPolicyAgree.isSelected = !mBinding.loginPolicyAgree.isSelected
            if (mBinding.loginPolicyAgree.isSelected) {
                mBinding.loginPolicyAgree.setImageResource(R.mipmap.login_checkbox_sel)
            } else {
                mBinding.loginPolicyAgree.setImageResource(R.mipmap.login_checkbox_nor)
            }
        }
    }

    /**
     * Each check stops at the first failure and shows a tip on the top bar, in this order:
     * agreement, account, password. Only empty strings fail, so whitespace-only input is accepted
     * because nothing is trimmed.
     */
    private fun loginPassword() {
        if (!mBinding.loginPolicyAgree.isSelected) {
            showNormalTip(mBinding.topBar, "请阅读并同意隐私政策和用户协议")
            return
        }
        val account = mBinding.loginAccount.text.toString()
        if (account.isEmpty()) {
            showNormalTip(mBinding.topBar, "请输入账号")
            return
        }
        val password = mBinding.loginPassword.text.toString()
        if (password.isEmpty()) {
            showNormalTip(mBinding.topBar, "请输入密码")
            return
        }

        // Both subscribe callbacks in login call hideLoading, so the overlay is cleared on
        // success, server error and request failure alike.
        showLoading("正在登录")
        login(account, password)
    }

    private fun login(account: String, password: String) {
        // Only this MD5 hash is sent as pwd, and the same hash is later stored on the saved User.
        val realPassword = MD5Util.getPasswordMd5(password)

        RxHttp.postForm("api/doLoginOnNew")
            .add("appid", "YOUR_APP_ID")
            .add("username", account)
            .add("pwd", realPassword)
            .add("loginType", UserManager.LoginType_normal)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getContext().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({
                hideLoading()
                // Only code 200 counts as success. Any other code shows the server msg, or a
                // generic network tip when msg is null or empty.
                if (it.code == 200) {
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                    val user: User = it.obj
                    // Overwrites whatever password the returned User carries with the local hash
                    // before saveUser stores it.
                    user.password = realPassword
                    UserManager.getInstance().saveUser(user)
                    // Checked after saveUser. In a buying flow a non-VIP user is sent to the VIP
                    // center, and this screen still finishes behind it.
                    if (mIsBuy && !UserManager.getInstance().isVip) {
                        VipCenterActivity.show(mContext)
                    }
                    // Only the success path sets a result. Failures leave the screen open so the
                    // user can retry.
                    setResult(RESULT_OK)
                    finish()
                } else {
                    if (TextUtils.isEmpty(it.msg)) {
                        showNormalTip(mBinding.topBar, "网络异常，请重试！")
                    } else {
                        showNormalTip(mBinding.topBar, it.msg)
                    }
                }
            }, {
                // Network or parsing errors land here with a fixed tip, separate from the errors
                // the server reports above.
                hideLoading()
                showNormalTip(mBinding.topBar, "登录失败")
            })
    }

    override fun isStatusTextBlack(): Boolean {
        return true
    }

}
