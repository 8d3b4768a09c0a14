/*
 * Runs the WeChat OpenSDK authorization: init registers the app once and keeps one shared
 * instance, wechatLogin stores the callback and sends a request tagged with a random state, and
 * onResp, to which the caller must forward the SDK's response, checks that state and reports the
 * auth code, a cancel or an error. Only one request is tracked; a new call replaces both callback
 * and state.
 */
package com.lorriria.video.copywriting.loginAndVip;

import android.content.Context;

import java.math.BigInteger;
import java.security.SecureRandom;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatLogin {

    private final IWXAPI mWXApi;
    private static WechatLogin sWechatLogin;
    private WechatLoginResultCallBack callBack;
    private final SecureRandom random = new SecureRandom();
    private String pendingState;

    public WechatLogin(Context context, String appId) {

        mWXApi = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        mWXApi.registerApp(appId);
    }

    /**
     * Later calls, even with another appId, are ignored; getInstance returns null until this has
     * run.
     */
    public static void init(Context context, String appId) {
        if (sWechatLogin == null)
            sWechatLogin = new WechatLogin(context, appId);
    }

    public static WechatLogin getInstance() {
        return sWechatLogin;
    }

    public void wechatLogin(WechatLoginResultCallBack cb) {
        this.callBack = cb;
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // 130 random bits written in base 32 give at most 26 characters.
        pendingState = new BigInteger(130, random).toString(32);
        req.state = pendingState;
        mWXApi.sendReq(req);
    }

    /**
     * 收到回调
     *
     * @param baseResp 回调结果
     */
    public void onResp(BaseResp baseResp) {
        // The state is consumed before any check, so each request matches one response at most; a
        // repeat or unrequested success fails the comparison and reports an error.
        String expectedState = pendingState;
        pendingState = null;
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
            if (expectedState == null || !expectedState.equals(authResp.state)) {
                callBack.onError();
                return;
            }
            String code = authResp.code;
            callBack.onSuccess(code);
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callBack.onCancel();
        } else {
            callBack.onError();
        }
    }

    public interface WechatLoginResultCallBack {
        void onSuccess(String code);
        void onCancel();
        void onError();
    }
}
