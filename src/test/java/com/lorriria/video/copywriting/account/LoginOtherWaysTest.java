package com.lorriria.video.copywriting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.account.HuaweiSignInStandInActivity;
import com.lorriria.video.copywriting.databinding.ActivityLoginIndexBinding;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.host.StandInServer;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.WechatLogin;
import com.lorriria.video.copywriting.loginAndVip.model.User;
import com.lorriria.video.copywriting.loginAndVip.ui.LoginCodeActivity;
import com.lorriria.video.copywriting.loginAndVip.ui.LoginIndexActivity;
import com.lorriria.video.copywriting.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** A1: one-click number, WeChat and Huawei sign-in, each registering (or finding) its account on the server. */
@RunWith(RobolectricTestRunner.class)
public class LoginOtherWaysTest {

    @Before
    public void signedOut() throws Exception {
        StandInServer.start();
        UserManager.getInstance().logOut();
    }

    @After
    public void signOut() {
        UserManager.getInstance().logOut();
    }

    private static User waitUser() throws Exception {
        assertTrue(Screens.waitFor(() -> UserManager.getInstance().isLogin(), 15000));
        return UserManager.getInstance().getCurUser();
    }

    @Test
    public void oneClickNumberLogin() throws Exception {
        System.setProperty("standin.phone", "13812345678"); // the SIM the one-click stand-in reads
        try {
            LoginIndexActivity index = Robolectric.buildActivity(LoginIndexActivity.class).setup().get();
            ActivityLoginIndexBinding b = ActivityLoginIndexBinding.bind(Acct.root(index));
            b.loginPolicy.performClick();
            Screens.waitFor(() -> false, 300); // the number prefetch answers
            b.loginMobile.performClick();
            assertEquals(Acct.state().getJSONObject("settings").getString("sim_phone"), waitUser().getUsername());
        } finally {
            System.clearProperty("standin.phone");
        }
    }

    @Test
    public void wechatLoginCompletesThroughWXEntryActivity() throws Exception {
        LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        LoginTest.codeScreen(code).loginPolicy.performClick();
        LoginTest.codeScreen(code).loginWechat.performClick();
        // WeChat echoes the request's state; here it is read where WechatLogin keeps it
        Field state = WechatLogin.class.getDeclaredField("pendingState");
        state.setAccessible(true);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx" + System.nanoTime();
        resp.state = (String) state.get(WechatLogin.getInstance());
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = code.getPackageName();
        args.bundle = extras;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.send(app, args); // what the WeChat app does to answer
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        User user = waitUser();
        assertEquals("2", user.getLoginType());
        assertEquals("微信用户", user.getNickName());
    }

    @Test
    public void huaweiLogin() throws Exception {
        LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        LoginTest.codeScreen(code).loginPolicy.performClick();
        // shown only on the huawei channel on a Huawei phone; its handler is the same
        LoginTest.codeScreen(code).loginHuawei.performClick();
        Intent signIn = Acct.nextStarted(code);
        HuaweiSignInStandInActivity hw = Acct.open(signIn);
        Screens.find(Acct.root(hw), "登录").performClick();
        shadowOf(code).receiveResult(signIn, Activity.RESULT_OK, shadowOf(hw).getResultIntent());
        User user = waitUser();
        assertEquals("4", user.getLoginType());
        assertEquals("华为用户", user.getNickName());
    }
}
