package com.lorriria.video.copywriting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.support.account.HuaweiSignInStandInActivity;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.activity.LauncherActivity;
import com.lorriria.video.copywriting.activity.MainActivity;
import com.lorriria.video.copywriting.activity.UserActivity;
import com.lorriria.video.copywriting.databinding.ActivityLoginIndexBinding;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.host.StandInServer;
import com.lorriria.video.copywriting.host.WechatApp;
import com.lorriria.video.copywriting.loginAndVip.MobileLogin;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.model.User;
import com.lorriria.video.copywriting.loginAndVip.ui.LoginCodeActivity;
import com.lorriria.video.copywriting.loginAndVip.ui.LoginIndexActivity;
import com.lorriria.video.copywriting.wxapi.WXEntryActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One-click number, WeChat and Huawei sign-in, each registering (or finding) its account on the server. */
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

    /** Starts the app as a user does (LauncherActivity -> MainActivity) and opens 我的. */
    private static MainActivity startOnMine() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainActivity main = Acct.open(Acct.nextStarted(launcher));
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        return main;
    }

    /** Taps 我的's account card (登录/注册 when signed out) once the number prefetch has answered; the page it opens. */
    private static Intent tapAccount(MainActivity main) throws Exception {
        Screens.waitFor(() -> false, 300);
        main.findViewById(R.id.cl_personal).performClick();
        return Acct.nextStarted(main);
    }

    /** With a SIM, 登录 offers the masked number after a start and again after 退出登录; without one, the SMS page. */
    @Test
    public void oneClickNumberLogin() throws Exception {
        System.setProperty("standin.phone", "13812345678"); // the SIM the one-click stand-in reads
        try {
            MobileLogin.getInstance().clearScripCache(); // a new process knows no number yet
            MainActivity main = startOnMine();
            LoginIndexActivity index = Acct.open(tapAccount(main));
            ActivityLoginIndexBinding b = ActivityLoginIndexBinding.bind(Acct.root(index));
            assertEquals("138****5678", b.mobile.getText().toString());
            b.loginPolicy.performClick();
            b.loginMobile.performClick();
            assertEquals("13812345678", waitUser().getUsername());

            UserActivity page = Acct.open(tapAccount(main));
            page.findViewById(R.id.loginOut).performClick();
            assertEquals(LoginIndexActivity.class.getName(), tapAccount(main).getComponent().getClassName());

            System.clearProperty("standin.phone");
            MobileLogin.getInstance().clearScripCache();
            assertEquals(LoginCodeActivity.class.getName(), tapAccount(startOnMine()).getComponent().getClassName());
        } finally {
            System.clearProperty("standin.phone");
        }
    }

    /** 微信 on the SMS page, answered by the WeChat app for this WeChat user; the account that signs in. */
    private static User wechatSignIn(String wechatUser) throws Exception {
        LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        LoginTest.codeScreen(code).loginPolicy.performClick();
        LoginTest.codeScreen(code).loginWechat.performClick();
        Intent answer = WechatApp.signIn(wechatUser);
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        return waitUser();
    }

    /** The first WeChat sign-in registers the WeChat user's account; the next one reaches the same account. */
    @Test
    public void wechatLoginReachesTheSameAccountAgain() throws Exception {
        String wechatUser = "微信用户" + System.nanoTime();
        User first = wechatSignIn(wechatUser);
        assertEquals("2", first.getLoginType());
        assertEquals(wechatUser, first.getNickName());
        UserManager.getInstance().logOut();
        assertEquals(first.getId(), wechatSignIn(wechatUser).getId());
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
