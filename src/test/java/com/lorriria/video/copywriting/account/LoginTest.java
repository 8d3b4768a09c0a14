/*
 * Drives the SMS-code and password login screens against a server started before each test, whose
 * recorded state Acct.state() gives as JSON with "sms" codes keyed by phone and "users" keyed by
 * id. The tests type into bindings of the live screens, tap, then run the main looper until the
 * activity finishes or a dialog shows. They compare the signed-in user with the server record and
 * begin and end signed out, since UserManager.getInstance() keeps its user between tests.
 */
package com.lorriria.video.copywriting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorriria.video.copywriting.databinding.ActivityLoginCodeBinding;
import com.lorriria.video.copywriting.databinding.ActivityLoginPasswordBinding;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.host.StandInServer;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.model.User;
import com.lorriria.video.copywriting.loginAndVip.ui.LoginCodeActivity;
import com.lorriria.video.copywriting.loginAndVip.ui.LoginPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing in with an SMS code and with a password, and the refusals of wrong input. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Starting signed out keeps a user left by an earlier test from passing the isLogin checks
     * below.
     */
    @Before
    public void signedOut() throws Exception {
        StandInServer.start();
        UserManager.getInstance().logOut();
    }

    @After
    public void signOut() {
        UserManager.getInstance().logOut();
    }

    /**
     * Takes any Activity and is shared with LoginOtherWaysTest; the binding wraps the views
     * already on screen, so text set through it is what the activity reads.
     */
    static ActivityLoginCodeBinding codeScreen(Activity a) {
        return ActivityLoginCodeBinding.bind(Acct.root(a));
    }

    static ActivityLoginPasswordBinding passwordScreen(LoginPasswordActivity a) {
        return ActivityLoginPasswordBinding.bind(Acct.root(a));
    }

    /** The first SMS-code login registers the phone; the password screen then finds that same user. */
    @Test
    public void smsLoginRegistersThenPasswordLoginFindsSameUser() throws Exception {
        // A fresh phone means the first SMS login below registers a new account instead of finding
        // an old one.
        String phone = Acct.uniquePhone();
        LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        ActivityLoginCodeBinding c = codeScreen(code);
        c.loginMobile.setText(phone);
        c.loginPolicy.performClick();
        c.loginCodeGet.performClick();
        Acct.waitDialog("验证码已发送");
        // The code is read only after the sent dialog, by which point the server has recorded it
        // under the phone number.
        c.loginCode.setText(Acct.state().getJSONObject("sms").getString(phone));
        c.login.performClick();
        // The screen finishing is the sign of success; waitFor runs the main looper for up to 15
        // seconds until then.
        assertTrue(Screens.waitFor(code::isFinishing, 15000));
        User first = UserManager.getInstance().getCurUser();
        assertEquals(phone, first.getUsername());
        // Type "6" marks an SMS login; LoginOtherWaysTest expects "2" for WeChat and "4" for
        // Huawei.
        assertEquals("6", first.getLoginType());
        assertTrue(Acct.state().getJSONObject("users").getJSONObject(first.getId()).getString("username").equals(phone));
        // kept for the next start: the stored user is what LauncherActivity loads
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("userShared", Context.MODE_PRIVATE)
                .getString("user", "");
        assertTrue(stored.contains(phone));

        // Signing out first makes the password screen look the account up on the server rather
        // than reuse the session.
        UserManager.getInstance().logOut();
        code = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        codeScreen(code).loginPassword.performClick();
        Intent toPassword = Acct.nextStarted(code);
        LoginPasswordActivity pw = Acct.open(toPassword);
        ActivityLoginPasswordBinding p = passwordScreen(pw);
        p.loginPolicy.performClick();
        p.loginAccount.setText(phone);
        p.loginPassword.setText("wrong-" + phone);
        p.login.performClick();
        Acct.waitDialog("账号或密码错误");
        assertFalse(UserManager.getInstance().isLogin());
        p.loginPassword.setText(phone); // SMS accounts get the phone number as their password
        p.login.performClick();
        assertTrue(Screens.waitFor(pw::isFinishing, 15000));
        assertEquals(first.getId(), UserManager.getInstance().getUserId());
        assertEquals(Activity.RESULT_OK, shadowOf(pw).getResultCode());
        // Robolectric does not pass the password page's result back on its own, so it is handed to
        // the code page, which then finishes too.
        shadowOf(code).receiveResult(toPassword, Activity.RESULT_OK, null);
        assertTrue(code.isFinishing());
    }

    /** The policy box, the phone number, the SMS code and the password are checked with the screens' own messages. */
    @Test
    public void wrongInputIsRefused() throws Exception {
        String phone = Acct.uniquePhone();
        LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        ActivityLoginCodeBinding c = codeScreen(code);
        c.loginMobile.setText(phone);
        // The policy box is still unticked, so the request is refused before anything reaches the
        // server, as the empty "sms" check confirms.
        c.loginCodeGet.performClick();
        Acct.waitDialog("请阅读并同意隐私政策和用户协议");
        assertFalse(Acct.state().getJSONObject("sms").has(phone));
        c.loginPolicy.performClick();
        c.loginMobile.setText("1391234");
        c.loginCodeGet.performClick();
        Acct.waitDialog("手机号码有误");
        c.loginMobile.setText(phone);
        c.loginCodeGet.performClick();
        Acct.waitDialog("验证码已发送");
        String sent = Acct.state().getJSONObject("sms").getString(phone);
        // Changing only the first digit always gives a different code: "123456" becomes "223456",
        // and any other first digit becomes "1", so "456789" becomes "156789".
        String wrong = sent.charAt(0) == '1' ? "2" + sent.substring(1) : "1" + sent.substring(1);
        assertNotEquals(sent, wrong);
        c.loginCode.setText(wrong);
        c.login.performClick();
        Acct.waitDialog("验证码错误");
        assertFalse(UserManager.getInstance().isLogin());

        // A new password screen starts with its own policy box unticked, so the first tap is
        // refused for that before the account is checked.
        LoginPasswordActivity pw = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        ActivityLoginPasswordBinding p = passwordScreen(pw);
        p.loginAccount.setText(phone);
        p.loginPassword.setText(phone);
        p.login.performClick();
        Acct.waitDialog("请阅读并同意隐私政策和用户协议");
        p.loginPolicy.performClick();
        p.login.performClick();
        // The SMS login above never completed, so this phone was never registered.
        Acct.waitDialog("账号不存在");
        assertFalse(UserManager.getInstance().isLogin());
    }
}
