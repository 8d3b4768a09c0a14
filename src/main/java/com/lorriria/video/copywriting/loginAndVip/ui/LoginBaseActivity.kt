/*
 * Signs the user in through a Huawei account or WeChat, then registers or logs them in against the
 * app's own backend. Subclasses must call initLogin during setup, since it registers the
 * activity-result launchers that huaweiLogin and other login screens rely on. Each third-party
 * path ends in register with the account's openId as both username and password; a backend reply
 * of code 1 hands off to login with the same values. On success the returned user is stored with
 * the hashed password, the result is set to OK and the screen closes, first opening the VIP center
 * for a non-VIP buyer.
 */
package com.lorriria.video.copywriting.loginAndVip.ui

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.qmuiteam.qmui.util.QMUIDeviceHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.base.BaseActivity
import com.lorriria.video.copywriting.loginAndVip.LoginConfig
import com.lorriria.video.copywriting.loginAndVip.MD5Util
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.loginAndVip.WechatLogin
import com.lorriria.video.copywriting.loginAndVip.model.ApiModel
import com.lorriria.video.copywriting.loginAndVip.wechatpay.WechatLoginModel
import com.lorriria.video.copywriting.loginAndVip.wechatpay.WechatUserInfo
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import rxhttp.wrapper.param.RxHttp

/**
 * Base for login screens; subclasses supply the top bar and a hook run on successful login.
 */
abstract class LoginBaseActivity : BaseActivity() {
    /**
     * Opens the interactive Huawei sign-in page when silent sign-in fails; its callback parses the
     * returned account.
     */
    private lateinit var mHuaweiLogin: ActivityResultLauncher<Intent>
    /**
     * Lets subclasses start other login screens; an OK result from them closes this screen with OK
     * too, so the caller sees the login as done.
     */
    protected lateinit var mOtherLogin: ActivityResultLauncher<Intent>
    /**
     * True when the caller came from a purchase flow; after login a non-VIP user is then sent to
     * the VIP center.
     */
    protected var mIsBuy: Boolean = false

    override fun isStatusTextBlack(): Boolean {
        return true
    }

    protected fun initLogin() {
        getTopBar().addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image)
            .setOnClickListener { finish() }
        getTopBar().updateBottomSeparatorColor(Color.TRANSPARENT)

        // Keeps the current value, false, when the extra is absent.
        mIsBuy = intent.getBooleanExtra("isBuy", mIsBuy)

        findViewById<TextView>(R.id.tv_welcome).text = "欢迎来到" + getString(R.string.app_name)
        // The Huawei button shows only when the channel string is "huawei" and the device is a
        // Huawei phone; both must hold.
        findViewById<View>(R.id.login_huawei).visibility = if ("huawei" == getString(R.string.channel) && QMUIDeviceHelper.isHuawei()) View.VISIBLE else View.GONE

        // Registered here during setup because activity-result launchers must be registered before
        // the activity is started.
        mHuaweiLogin = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.data == null) return@registerForActivityResult
            val authAccountTask =
                AccountAuthManager.parseAuthResultFromIntent(result.data)
            // A missing result intent is ignored silently; a failed task shows its status code
            // mapped to a message by LoginConfig.
            if (authAccountTask.isSuccessful) {
                huaweiLoginSuccess(authAccountTask.result)
            } else {
                val exception = authAccountTask.exception
                val statusCode = (exception as ApiException).statusCode
                showNormalTip(
                    getTopBar(),
                    "华为账号登录失败\n" + LoginConfig.getHuaweiLoginStatuMsg(statusCode)
                )
            }
        }

        if ("YOUR_WECHAT_APP_ID".isEmpty()) {
            findViewById<View>(R.id.login_wechat).visibility = View.GONE
        } else {
            //注册到微信
            WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).registerApp("YOUR_WECHAT_APP_ID")
        }
        mOtherLogin =
            registerForActivityResult<Intent, ActivityResult>(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == RESULT_OK) {
                    // Passes success on to whoever opened this screen.
                    setResult(RESULT_OK)
                    finish()
                }
            }
    }

    protected fun huaweiLogin() {
        // Both login entry points refuse to start until the privacy-policy checkbox is selected.
        if (!findViewById<ImageView>(R.id.login_policy_agree).isSelected) {
            showNormalTip(getTopBar(), "请阅读并同意隐私政策和用户协议")
            return
        }

        //华为登录
        //初始化帐号认证服务，以获取登录授权
        val authParams =
            AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .createParams()
        val service = AccountAuthManager.getService(this, authParams)
        // Silent sign-in reuses an account already authorized on the device without showing any
        // UI.
        val task = service.silentSignIn()

        //检查是否有已登录的帐号
        task.addOnSuccessListener {
            huaweiLoginSuccess(it)
        }
        task.addOnFailureListener {
            // Only an ApiException falls back to the interactive page; any other failure just
            // shows a generic tip.
            if (it is ApiException) {
                val intent = service.signInIntent
                // Asks the sign-in page to display full screen.
                intent.putExtra("intent.extra.isfullscreen", true)
                //触发登录页面
                mHuaweiLogin.launch(intent)
            } else {
                showNormalTip(getTopBar(), "华为账号登录失败")
            }
        }
    }

    private fun huaweiLoginSuccess(authAccount: AuthAccount) {
        // The loading indicator stays up until register or login finishes and hides it.
        showLoading("正在登录")
        register(
            authAccount.displayName,
            authAccount.openId,
            authAccount.openId,
            UserManager.LoginType_huawei
        )
    }

    protected fun wechatLogin() {
        if (!findViewById<ImageView>(R.id.login_policy_agree).isSelected) {
            showNormalTip(getTopBar(), "请阅读并同意隐私政策和用户协议")
            return
        }

        //初始化微信API
        WechatLogin.init(this, "YOUR_WECHAT_APP_ID")
        // onSuccess receives the authorization code, which starts the two-step token and profile
        // exchange below.
        WechatLogin.getInstance().wechatLogin(object :
            WechatLogin.WechatLoginResultCallBack {
            override fun onSuccess(authCode: String) {
                getLoginMsgFromWx(authCode)
            }

            override fun onError() {
                showNormalTip(getTopBar(),"登录失败")
            }

            override fun onCancel() {
                showNormalTip(getTopBar(),"用户取消")
            }
        })
    }

    //通过获取到的WxCode 从微信服务器换取access_token和openid
    private fun getLoginMsgFromWx(code: String) {
        showLoading("正在登录")
        // Step one: trade the authorization code for an access token and openid.
        val getCodeUrl =
            String.format(
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                "YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET",
                code
            )
        // RxLife.toMain delivers results on the main thread and disposes the request when the
        // activity is destroyed, so the callbacks can touch the UI.
        RxHttp.get(getCodeUrl).asClass(WechatLoginModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({
                // The loading indicator stays visible into the profile request; only failures hide
                // it.
                getLoginNickname(it.openid, it.access_token)
            }, {
                hideLoading()
                showNormalTip(getTopBar(),"登录失败，请重试")
            })
    }

    //通过微信返回的数据，提取出需要的数据内容
    private fun getLoginNickname(openId: String, access_token: String) {
        val getUserInfoUrl = String.format(
            "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN",
            access_token, openId
        )
        RxHttp.get(getUserInfoUrl).asClass(WechatUserInfo::class.java)
            .to(RxLife.toMain(this))
            .subscribe({
                // The profile endpoint can answer with an errcode instead of data; only a null or
                // empty errcode counts as success.
                if (it.errcode == null || it.errcode.isEmpty()) {
                    register(it.nickname, it.openid, it.openid, UserManager.LoginType_wechat)
                } else {
                    hideLoading()
                    showNormalTip(getTopBar(), "登录失败，请重试")
                }
            }, {
                hideLoading()
                showNormalTip(getTopBar(), "登录失败，请重试")
            })
    }

    /**
     * Creates the account on the backend. The password is hashed with MD5Util before sending,
     * while the raw value is kept so it can be handed to login if the account already exists.
     */
    protected fun register(
        nickName: String,
        username: String,
        password: String,
        loginType: String
    ) {
        val passwordMd5 = MD5Util.getPasswordMd5(password)
        RxHttp.postForm("api/doRegisterOnNew")
            .add("appid", "YOUR_APP_ID")
            .add("username", username)
            .add("pwd", passwordMd5)
            .add("loginType", loginType)
            .add("nickName", nickName)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getContext().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({
                // 200 means a new account was created; 1 means it already exists, so login is
                // tried with the same raw credentials while loading stays shown; any other code
                // shows the server message or a fallback tip.
                if (it.code == 200) {
                    hideLoading()
                    loginSuccess()
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                    // 保存登录信息
                    val user = it.obj
                    // The saved user carries the hashed password, not the raw one.
                    user.password = passwordMd5
                    UserManager.getInstance().saveUser(user)
                    // In a purchase flow, a user who is not VIP is sent on to the VIP center
                    // before this screen closes.
                    if (mIsBuy && !UserManager.getInstance().isVip) {
                        VipCenterActivity.show(mContext)
                    }
                    setResult(RESULT_OK)
                    finish()
                } else if (it.code == 1) {
                    //用户存在，登录
                    login(username, password, loginType)
                } else {
                    hideLoading()
                    if (TextUtils.isEmpty(it.msg)) {
                        showNormalTip(getTopBar(),"网络异常，请重试！")
                    } else {
                        showNormalTip(getTopBar(),it.msg)
                    }
                }
            }, {
                hideLoading()
                showNormalTip(getTopBar(),"网络异常，请重试！")
            })
    }

    /**
     * Same request as register without nickName; called only from register when the backend
     * reports the account exists.
     */
    private fun login(username: String, password: String, loginType: String) {
        val passwordMd5 = MD5Util.getPasswordMd5(password)
        RxHttp.postForm("api/doLoginOnNew")
            .add("appid", "YOUR_APP_ID")
            .add("username", username)
            .add("pwd", passwordMd5)
            .add("loginType", loginType)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getContext().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({
                // Hides loading for every server reply, unlike register, which keeps it up for the
                // code 1 handoff.
                hideLoading()
                if (it.code == 200) {
                    loginSuccess()
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                    // 保存登录信息
                    val user = it.obj
                    user.password = passwordMd5
                    UserManager.getInstance().saveUser(user)
                    if (mIsBuy && !UserManager.getInstance().isVip) {
                        //购买部分弹出会员购买
                        VipCenterActivity.show(mContext)
                    }
                    setResult(RESULT_OK)
                    finish()
                } else {
                    if (TextUtils.isEmpty(it.msg)) {
                        showNormalTip(getTopBar(),"网络异常，请重试！")
                    } else {
                        showNormalTip(getTopBar(),it.msg)
                    }
                }
            }, {
                hideLoading()
                showNormalTip(getTopBar(),"登录失败")
            })
    }

    /**
     * Anchor view for every tip shown by this class.
     */
    protected abstract fun getTopBar(): QMUITopBarLayout

    /**
     * Runs on a successful backend reply, before the user is saved and the screen closes.
     */
    protected abstract fun loginSuccess()
}
