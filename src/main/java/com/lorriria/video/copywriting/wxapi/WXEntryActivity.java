/*
 * Receives callbacks from the WeChat open SDK. Each incoming intent, at creation or delivered
 * later, goes to handleIntent, which calls onReq or onResp. A response is passed to WechatLogin
 * when its instance exists. The activity closes after any request, any response, or an intent the
 * SDK did not handle.
 */
package com.lorriria.video.copywriting.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorriria.video.copywriting.loginAndVip.WechatLogin;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页：把微信授权登录的结果交给 WechatLogin
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mWXApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (!mWXApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent.
        setIntent(intent);
        if (!mWXApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (WechatLogin.getInstance() != null) {
            WechatLogin.getInstance().onResp(baseResp);
        }
        finish();
    }
}
