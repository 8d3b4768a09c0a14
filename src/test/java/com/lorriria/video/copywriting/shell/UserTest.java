/*
 * Exercises the signed-in user page and UserManager's VIP bookkeeping through Robolectric. Users
 * come from Shell.signIn and Shell.makeVip, and UserManager is a shared singleton, so the After
 * hook logs out to keep one test's session from reaching the next. The tests read the page's
 * labels and click its buttons, then check which screen starts. They also check the texts
 * UserManager derives from saved vipType and vipDay values. The last test changes the password on
 * the server so that initUser's refresh meets a refused login.
 */
package com.lorriria.video.copywriting.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import com.google.gson.Gson;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.activity.UserActivity;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.model.User;
import com.lorriria.video.copywriting.loginAndVip.ui.ChangePasswordActivity;
import com.lorriria.video.copywriting.loginAndVip.ui.VipCenterActivity;
import com.qmuiteam.qmui.util.QMUIResHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user page, and the VIP texts of UserManager that 我的 and the user page show. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @After
    public void signOut() {
        // Runs after every test, failed ones included, because UserManager's state outlives each
        // test instance.
        UserManager.getInstance().logOut();
    }

    @Test
    public void userPageShowsVipStateAndLogsOut() throws Exception {
        User user = Shell.signIn("小李");
        // Type "1" with "5" days is expected to read back on the page as 月度会员 and 会员剩余:5天.
        Shell.makeVip(user, "1", "5");
        Activity page = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("小李", Shell.text(page, R.id.nick));
        assertEquals(user.getUsername(), Shell.text(page, R.id.username));
        assertEquals("会员", Shell.text(page, R.id.vipState));
        assertEquals("月度会员", Shell.text(page, R.id.vipType));
        assertEquals("会员剩余:5天", Shell.text(page, R.id.vipAvailableDays));

        page.findViewById(R.id.continueVip).performClick();
        assertNotNull(Shell.started(VipCenterActivity.class, 1000));
        page.findViewById(R.id.changePassword).performClick();
        assertNotNull(Shell.started(ChangePasswordActivity.class, 1000));
        // Logging out is checked both in UserManager and by the page finishing itself.
        page.findViewById(R.id.loginOut).performClick();
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(page.isFinishing());
    }

    /** The top bar's back icon is drawn white like the bar; QMUI's skin tints it from the theme. It closes the page. */
    @Test
    public void topBarBackButtonIsTintedAndClosesThePage() throws Exception {
        Shell.signIn("小吴");
        Activity page = Robolectric.buildActivity(UserActivity.class).setup().get();
        ImageView back = page.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back);
        ColorStateList tint = ImageViewCompat.getImageTintList(back);
        assertNotNull(tint);
        // The expected colour is resolved from the page's own theme attribute, so the check
        // follows whatever tint the theme sets.
        assertEquals(QMUIResHelper.getAttrColor(page, com.qmuiteam.qmui.R.attr.qmui_skin_support_topbar_image_tint_color),
                tint.getDefaultColor());
        back.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void vipTextsFollowTheSavedTypeAndDays() {
        UserManager manager = UserManager.getInstance();
        // vipType "0" with vipDay "-1" is the permanent case, and all three texts read as
        // permanent.
        manager.saveUser(new Gson().fromJson("{\"id\":\"1\",\"username\":\"u\",\"vipType\":\"0\",\"vipDay\":\"-1\"}", User.class));
        assertEquals("永久会员", manager.getVipTypeText());
        assertEquals("您已是永久会员", manager.getVipEndTime());
        assertEquals("会员剩余:永久", manager.getVipDayDesc());
        // An unknown type "9" with an empty day count gives the not-opened label, empty end-time
        // and day texts, and no VIP.
        manager.saveUser(new Gson().fromJson("{\"id\":\"1\",\"username\":\"u\",\"vipType\":\"9\",\"vipDay\":\"\"}", User.class));
        assertEquals("未开通会员", manager.getVipTypeText());
        assertEquals("", manager.getVipEndTime());
        assertEquals("", manager.getVipDayDesc());
        assertFalse(manager.isVip());
    }

    /** The session refresh drops a cached VIP when the server refuses the saved login (password changed elsewhere). */
    @Test
    public void refreshDropsVipWhenTheServerRefusesTheSavedLogin() throws Exception {
        User user = Shell.signIn("小周");
        Shell.makeVip(user, "4", "300");
        assertTrue(UserManager.getInstance().isVip());
        // Changing the password directly on the server leaves the locally saved credentials stale.
        // The new hash is the old one with each a turned into b plus a trailing 0, so it is one
        // character longer and can never equal the old one.
        Shell.post("api/updatePswOnNew", "appid=YOUR_APP_ID&username=" + user.getUsername() + "&oldPsw=" + Shell.PASSWORD_MD5
                + "&newPsw=" + Shell.PASSWORD_MD5.replace('a', 'b') + "0");
        // The refresh finishes later, so the VIP flag is waited for rather than read at once.
        // Afterwards the user must still be logged in, with only the VIP dropped.
        UserManager.getInstance().initUser();
        Screens.waitFor(() -> !UserManager.getInstance().isVip(), 5000);
        assertFalse(UserManager.getInstance().isVip());
        assertTrue(UserManager.getInstance().isLogin());
    }
}
