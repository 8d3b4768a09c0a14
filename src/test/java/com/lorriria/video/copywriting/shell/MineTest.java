/*
 * Robolectric tests of MainActivity's tab at index 2. mineTab builds a visible MainActivity and
 * selects that tab, entry returns a row view of recycler_mine, and loginAsked accepts either login
 * screen. Tests sign in or stay signed out, seed server state through StandInServer.admin, then
 * click the card or rows and check which activity Shell.started reports. The rows are used in this
 * order: 0 customer service, 1 about us, 2 to 4 policy pages, 5 personal-information list.
 */
package com.lorriria.video.copywriting.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.activity.AboutUsActivity;
import com.lorriria.video.copywriting.activity.MainActivity;
import com.lorriria.video.copywriting.activity.PrivacyActivity;
import com.lorriria.video.copywriting.activity.UserActivity;
import com.lorriria.video.copywriting.activity.UserInfoCollectActivity;
import com.lorriria.video.copywriting.ad.TTAdManagerHolder;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.host.StandInServer;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.model.User;
import com.lorriria.video.copywriting.loginAndVip.ui.LoginCodeActivity;
import com.lorriria.video.copywriting.loginAndVip.ui.LoginIndexActivity;
import com.lorriria.video.copywriting.util.DateUtils;
import com.m7.imkfsdk.chat.ChatStandInActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The 我的 tab and customer service. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @After
    public void signOut() {
        // Logging out resets the shared signed-in state for the next test.
        UserManager.getInstance().logOut();
    }

    private static ActivityController<MainActivity> mineTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        ((QMUITabSegment) main.get().findViewById(R.id.tabs)).selectTab(2);
        // The condition is never true, so this is a 300 ms pause for the tab switch to settle.
        Screens.waitFor(() -> false, 300);
        return main;
    }

    private static View entry(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.recycler_mine);
        // A row that is not laid out gives a null view holder, and this line then throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** LoginIndexActivity.show opens the one-click page when a number is known, else the SMS-code page. */
    private static Intent loginAsked() throws Exception {
        // Whichever of the two screens is started first is returned.
        return Shell.started(1000, LoginIndexActivity.class, LoginCodeActivity.class);
    }

    @Test
    public void mineShowsTheUsersNameAndVipStateFetchedAtStart() throws Exception {
        User user = Shell.signIn("小明");
        // VIP is set on the server before the tab is built, so the fetch at start sees 30 days of
        // type "4".
        StandInServer.admin("set_vip", "{\"username\":\"" + user.getUsername() + "\",\"isVip\":1,\"vipType\":\"4\",\"vipDay\":\"30\"}");
        MainActivity main = mineTab().get();
        // The fetch is asynchronous, so the test waits up to 5 s for the VIP name before asserting
        // the other fields.
        Screens.waitFor(() -> "年度会员".equals(Shell.text(main, R.id.tv_vip_name)), 5000);
        assertEquals("小明", Shell.text(main, R.id.tv_personal));
        assertEquals("年度会员", Shell.text(main, R.id.tv_vip_name));
        assertEquals("会员剩余:30天", Shell.text(main, R.id.tv_vip_day));
        // The expected date is computed at assertion time as 30 days from now, matching vipDay
        // "30".
        assertEquals("有效期至：" + DateUtils.getAfterDay(30), Shell.text(main, R.id.tv_vip_forever));
        assertEquals("续费会员", Shell.text(main, R.id.tv_vip_open));
        main.findViewById(R.id.cl_personal).performClick();
        assertNotNull(Shell.started(UserActivity.class, 1000));
    }

    /** Each entry opens its page; signed out, the account card, service and personal-information list ask for login. */
    @Test
    public void entriesOpenTheirPagesAndGuardedOnesAskForLogin() throws Exception {
        StandInServer.start();
        MainActivity main = mineTab().get();
        assertEquals("登录/注册", Shell.text(main, R.id.tv_personal));
        assertEquals("未开通会员", Shell.text(main, R.id.tv_vip_name));
        assertEquals("开通会员", Shell.text(main, R.id.tv_vip_open));
        RecyclerView list = main.findViewById(R.id.recycler_mine);
        // channel "three" shows no personalised-ads switch
        assertFalse(TTAdManagerHolder.opNoticeState());
        // Six rows are expected: customer service, about us, three policy pages and the
        // personal-information list.
        assertEquals(6, list.getAdapter().getItemCount());

        main.findViewById(R.id.cl_personal).performClick();
        assertNotNull(loginAsked());
        entry(main, 0).performClick();
        assertNotNull(loginAsked());
        entry(main, 1).performClick();
        assertNotNull(Shell.started(AboutUsActivity.class, 1000));
        // These are the expected "type" extras for rows 2, 3 and 4, in that order.
        int[] types = {PrivacyActivity.ShowPolicy, PrivacyActivity.ShowUserAgreement, PrivacyActivity.ShowSDKInfoShareList};
        for (int i = 0; i < types.length; i++) {
            entry(main, 2 + i).performClick();
            assertEquals(types[i], Shell.started(PrivacyActivity.class, 1000).getIntExtra("type", -1));
        }
        entry(main, 5).performClick();
        assertNotNull(loginAsked());
        Shell.signIn("小红");
        // After signing in, the same row 5 opens the list instead of asking for login.
        entry(main, 5).performClick();
        assertNotNull(Shell.started(UserInfoCollectActivity.class, 1000));
    }

    @Test
    public void customerServiceOpensTheChatAndUnreadRepliesShowAsABadge() throws Exception {
        User user = Shell.signIn("小刚");
        ActivityController<MainActivity> main = mineTab();
        // The badge starts hidden before any reply exists.
        assertEquals(View.GONE, entry(main.get(), 0).findViewById(R.id.tv_item).getVisibility());
        entry(main.get(), 0).performClick();
        Intent chat = Shell.started(ChatStandInActivity.class, 1000);
        assertNotNull(chat);

        // the user writes to the agent and leaves the chat before the answer comes
        ActivityController<ChatStandInActivity> chatScreen = Robolectric.buildActivity(ChatStandInActivity.class, chat).setup();
        View screen = chatScreen.get().getWindow().getDecorView();
        ((EditText) Screens.find(screen, "请输入消息")).setText("你好");
        Screens.find(screen, "发送").performClick();
        // Pausing and stopping the chat leaves it before the answer arrives, so the answer counts
        // as unread.
        chatScreen.pause().stop();
        // Waits up to 4 s for the unread count that is kept for this user's id.
        Screens.waitFor(() -> ChatStandInActivity.unreadCount(main.get(), user.getId()) > 0, 4000);
        // A pause and resume of MainActivity makes it read the unread count again, which shows the
        // badge.
        main.pause().resume();
        Screens.waitFor(() -> entry(main.get(), 0).findViewById(R.id.tv_item).getVisibility() == View.VISIBLE, 3000);
        // One message was sent, and the badge shows one unread reply.
        assertEquals("1", ((TextView) entry(main.get(), 0).findViewById(R.id.tv_item)).getText().toString());
    }
}
