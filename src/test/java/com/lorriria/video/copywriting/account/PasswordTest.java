/*
 * Signs in a new account, opens the change-password screen from the user page, and walks its form
 * through three refusals before a valid change. The new hash must then appear both in the server's
 * user record and in UserManager's current user, and logging out must close the page and clear the
 * stored user.
 */
package com.lorriria.video.copywriting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.activity.UserActivity;
import com.lorriria.video.copywriting.databinding.ActivityChangePasswordBinding;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.loginAndVip.MD5Util;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.model.User;
import com.lorriria.video.copywriting.loginAndVip.ui.ChangePasswordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Change the password from the user page, then log out. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @After
    public void signOut() {
        UserManager.getInstance().logOut(); // leave no user (VIP or not) to the next test
    }

    /** The change, with the form's refusals: short, unequal and wrong current password. */
    @Test
    public void changePasswordThenLogOut() throws Exception {
        User user = Acct.signInNewUser(); // its password is its phone number
        UserActivity page = Robolectric.buildActivity(UserActivity.class).setup().get();
        page.findViewById(R.id.changePassword).performClick();
        Intent intent = Acct.nextStarted(page);
        ChangePasswordActivity change = Acct.open(intent);
        ActivityChangePasswordBinding b = ActivityChangePasswordBinding.bind(Acct.root(change));
        // With the confirmation still empty, the length message is the one shown, so length is
        // checked before the two new passwords are compared.
        b.loginPassword1.setText("12345");
        b.loginPassword.setText(user.getUsername());
        b.change.performClick();
        Acct.waitDialog("新密码的长度不能少于6个字符");
        b.loginPassword1.setText("new-pass-1");
        b.loginPassword2.setText("new-pass-2");
        b.change.performClick();
        Acct.waitDialog("密码不一致");
        b.loginPassword2.setText("new-pass-1");
        // Both new passwords now pass, so only the wrong current password is left to refuse.
        b.loginPassword.setText("not-" + user.getUsername());
        b.change.performClick();
        Acct.waitDialog("原密码错误");
        b.loginPassword.setText(user.getUsername());
        b.change.performClick();
        assertTrue(Screens.waitFor(change::isFinishing, 15000));
        // The password is kept as MD5Util.getPasswordMd5 of the text, on the server and locally
        // alike.
        String hash = MD5Util.getPasswordMd5("new-pass-1");
        assertEquals(hash, Acct.state().getJSONObject("users").getJSONObject(user.getId()).getString("pwd"));
        assertEquals(hash, UserManager.getInstance().getCurUser().getPassword());

        page.findViewById(R.id.loginOut).performClick();
        assertTrue(page.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        // Logging out writes an empty string under "user" rather than removing it, since a removed
        // key would return the null default here.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("userShared", Context.MODE_PRIVATE)
                .getString("user", null));
    }
}
