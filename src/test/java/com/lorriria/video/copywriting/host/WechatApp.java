package com.lorriria.video.copywriting.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.lorriria.video.copywriting.loginAndVip.WechatLogin;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

/** The host's part that plays the WeChat app: the named WeChat user accepts the app's pending sign-in request. */
public final class WechatApp {
    private WechatApp() {
    }

    /** Answers the request as WeChat does, with a one-time code issued for this user; returns the activity WeChat starts. */
    public static Intent signIn(String user) throws Exception {
        // WeChat echoes the request's state; here it is read where WechatLogin keeps it
        Field state = WechatLogin.class.getDeclaredField("pendingState");
        state.setAccessible(true);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = Base64.getUrlEncoder().withoutPadding()
                .encodeToString((user + "." + UUID.randomUUID().toString().replace("-", "")).getBytes(StandardCharsets.UTF_8));
        resp.state = (String) state.get(WechatLogin.getInstance());
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        Application app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.bundle = extras;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }
}
