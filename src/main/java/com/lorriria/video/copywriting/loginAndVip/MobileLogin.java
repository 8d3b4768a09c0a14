/*
 * Wraps the QuickLogin SDK as a single instance that prefetches the device's phone number and
 * keeps the outcome in one shared MobileLoginModel. initQuickLogin starts the prefetch. Its
 * success or error callback overwrites that model's fields and posts the same instance to
 * mPrefetchLive, so observers and getMobileLoginModel see identical state. isValid judges that
 * state, and clearScripCache empties it.
 */
package com.lorriria.video.copywriting.loginAndVip;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorriria.video.copywriting.App;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

/**
 * 本机号码一键登录（网易易盾一键登录）。
 * 应用启动时（LauncherActivity）和退出登录后预取本机号码，预取结果通过 getPrefetchLive() 通知。
 */
public class MobileLogin {
    private static final String BUSINESS_ID = "YOUR_BUSINESS_ID";

    /**
     * The holder class delays creation until getInstance first runs. Class initialization
     * guarantees that only one instance is built, even with concurrent first calls.
     */
    private static final class Holder {
        private static final MobileLogin mobileLogin = new MobileLogin();
    }

    public static MobileLogin getInstance() {
        return Holder.mobileLogin;
    }

    private final MobileLoginModel mMobileLoginModel = new MobileLoginModel();
    /**
     * postValue may be called from any thread and delivers the value to observers on the main
     * thread.
     */
    private final MutableLiveData<MobileLoginModel> mPrefetchLive = new MutableLiveData<>();

    private MobileLogin() {
    }

    public MobileLoginModel getMobileLoginModel() {
        return mMobileLoginModel;
    }

    public LiveData<MobileLoginModel> getPrefetchLive() {
        return mPrefetchLive;
    }

    /**
     * 初始化并预取本机号码
     */
    public void initQuickLogin() {
        QuickLogin quickLogin = QuickLogin.getInstance();
        quickLogin.init(App.getContext(), BUSINESS_ID);
        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {
                // A null number is stored as empty, so isValid rejects it even though
                // prefetchResult is true.
                mMobileLoginModel.mobile = mobileNumber == null ? "" : mobileNumber;
                mMobileLoginModel.msg = "";
                mMobileLoginModel.prefetchResult = true;
                mPrefetchLive.postValue(mMobileLoginModel);
            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {
                mMobileLoginModel.mobile = "";
                mMobileLoginModel.msg = msg == null ? "" : msg;
                mMobileLoginModel.prefetchResult = false;
                mPrefetchLive.postValue(mMobileLoginModel);
            }
        });
    }

    /**
     * 预取的本机号码是否可用于一键登录
     */
    public boolean isValid() {
        return mMobileLoginModel.prefetchResult && !TextUtils.isEmpty(mMobileLoginModel.mobile);
    }

    public void onePass(QuickLoginTokenListener listener) {
        QuickLogin.getInstance().onePass(listener);
    }

    public void quitActivity() {
        QuickLogin.getInstance().quitActivity();
    }

    /**
     * 清除预取缓存，之后需重新 initQuickLogin
     */
    public void clearScripCache() {
        QuickLogin.getInstance().clearScripCache(App.getContext());
        mMobileLoginModel.mobile = "";
        mMobileLoginModel.msg = "";
        mMobileLoginModel.prefetchResult = false;
        // Posting null instead of the reset model means observers must handle a null value.
        mPrefetchLive.postValue(null);
    }

    public static class MobileLoginModel {
        private String mobile = "";
        private String msg = "";
        private boolean prefetchResult;

        public String getMobile() {
            return mobile;
        }

        public String getMsg() {
            return msg;
        }

        public boolean isPrefetchResult() {
            return prefetchResult;
        }
    }
}
