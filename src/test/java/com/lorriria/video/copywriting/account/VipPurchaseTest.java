/*
 * Signs in a new account for each test and drives each purchase route: the VIP center opened from
 * the user page, the retention offer shown on leaving it, and the pay sheet, each reaching a
 * payment page that returns without payment. Results between activities are delivered by hand with
 * receiveResult. Each route ends with unpaidOrders finding exactly one unpaid order for the user
 * and staysNonVip finding no VIP flag locally or on the server. The last test covers the coupon,
 * leaving without an attempt, and a user who is already VIP.
 */
package com.lorriria.video.copywriting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.activity.UserActivity;
import com.lorriria.video.copywriting.activity.VipPayActivity;
import com.lorriria.video.copywriting.databinding.ActivityRetentionDialogBinding;
import com.lorriria.video.copywriting.databinding.ActivityVipCenterBinding;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.model.User;
import com.lorriria.video.copywriting.loginAndVip.model.VipGoodsModel;
import com.lorriria.video.copywriting.loginAndVip.ui.H5PayActivity;
import com.lorriria.video.copywriting.loginAndVip.ui.PayAliActivity;
import com.lorriria.video.copywriting.loginAndVip.ui.VipCenterActivity;
import com.lorriria.video.copywriting.loginAndVip.ui.VipRetentionDialogActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Iterator;

/** Every way to buy VIP creates an order that the billing stand-in leaves unpaid; the user stays non-VIP. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {

    @After
    public void signOut() {
        UserManager.getInstance().logOut(); // leave no user (VIP or not) to the next test
    }

    /** The orders of this user on the stand-in, each still unpaid. */
    private static int unpaidOrders(User user) throws Exception {
        // Every order on the server is scanned and filtered by username; a matching order with any
        // payStatus other than 0 fails the test instead of being counted.
        JSONObject orders = Acct.state().getJSONObject("orders");
        int n = 0;
        for (Iterator<String> it = orders.keys(); it.hasNext(); ) {
            JSONObject o = orders.getJSONObject(it.next());
            if (o.getString("username").equals(user.getUsername())) {
                assertEquals(0, o.getInt("payStatus"));
                n++;
            }
        }
        return n;
    }

    /** The VIP center has both of its parallel replies: the plans (api/getVipPriceConfig) and the countdown (api/getActivityConfig). */
    private static boolean loaded(ActivityVipCenterBinding b) throws InterruptedException {
        // The two requests may finish in either order, so both results are polled together: three
        // plans in the list and the countdown shown.
        return Screens.waitFor(() -> b.rvVipConfig.getAdapter().getItemCount() == 3
                && b.viewCountDown.getVisibility() == View.VISIBLE, 15000);
    }

    private static void staysNonVip(User user) throws Exception {
        assertFalse(UserManager.getInstance().isVip());
        // The server record is read under the user's id, so a VIP flag set on either side fails
        // the test.
        assertEquals(0, Acct.state().getJSONObject("users").getJSONObject(user.getId()).getInt("isVip"));
    }

    /** User page -> VIP center -> plan, WeChat, agreement -> pay page -> back: "支付未完成"; leaving offers the retention price. */
    @Test
    public void vipCenterPurchaseEndsUnpaid() throws Exception {
        User user = Acct.signInNewUser();
        UserActivity page = Robolectric.buildActivity(UserActivity.class).setup().get();
        page.findViewById(R.id.continueVip).performClick();
        VipCenterActivity vip = Acct.open(Acct.nextStarted(page));
        ActivityVipCenterBinding b = ActivityVipCenterBinding.bind(Acct.root(vip));
        assertTrue(loaded(b));
        assertEquals("¥98", b.tvTotalPrice.getText().toString()); // the preselected yearly plan
        b.rbWechat.performClick();
        Acct.tap(b.openVip);
        Acct.waitDialog("同意并支付");
        // The agreement dialog must be accepted before an order is placed and the pay page opens.
        Screens.tapInDialog("同意并支付");
        Intent pay = Acct.nextStarted(vip);
        H5PayActivity h5 = Acct.open(pay);
        WebView web = h5.findViewById(R.id.webView);
        // The H5 page is loaded with the new order's number in its URL.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("pay/h5?orderNo="));
        h5.findViewById(R.id.top_bar_left_image).performClick();
        assertTrue(h5.isFinishing());
        // The page's own result code, whatever back set, is passed to the center, which then
        // reports the payment as unfinished.
        shadowOf(vip).receiveResult(pay, shadowOf(h5).getResultCode(), null);
        Acct.waitDialog("支付未完成");
        assertEquals(1, unpaidOrders(user));
        staysNonVip(user);

        // After a purchase attempt, leaving opens the retention offer for the yearly plan instead
        // of the leave dialog that the coupon test gets.
        vip.findViewById(R.id.top_bar_left_image).performClick();
        Intent offer = Acct.nextStarted(vip);
        assertEquals(VipRetentionDialogActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("年度会员", ((VipGoodsModel) offer.getSerializableExtra(VipRetentionDialogActivity.PARAM_VIP_MODEL)).getAccName());
    }

    /** The retention offer (after an attempt in the VIP center): Alipay's page comes back unpaid. */
    @Test
    public void retentionOfferByAlipayEndsUnpaid() throws Exception {
        User user = Acct.signInNewUser();
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        ActivityVipCenterBinding c = ActivityVipCenterBinding.bind(Acct.root(vip));
        assertTrue(loaded(c));
        c.rbAlipay.performClick();
        Acct.tap(c.openVip);
        // Cancelling the agreement still counts as an attempt here, so back leads to the retention
        // offer.
        Screens.tapInDialog("取消");
        vip.onBackPressed();
        VipRetentionDialogActivity offer = Acct.open(Acct.nextStarted(vip));
        ActivityRetentionDialogBinding b = ActivityRetentionDialogBinding.bind(Acct.root(offer));
        // The offer's button carries its own price, 0.27 yuan, rather than the center's 98.
        assertEquals("立即0.27元购买年度会员", b.openVip.getText().toString());
        b.rbAlipay.performClick(); // WeChat is preselected
        Acct.tap(b.openVip);
        Screens.tapInDialog("同意并支付");
        Intent pay = Acct.nextStarted(offer);
        // The controller is kept so that the page can be paused and resumed like a switch to the
        // Alipay app.
        ActivityController<PayAliActivity> page = Robolectric.buildActivity(PayAliActivity.class, pay).setup();
        PayAliActivity ali = page.get();
        // Following an alipays link in the web page hands it to an outside app as a new activity
        // with that scheme.
        Acct.follow(ali.findViewById(R.id.webView), "alipays://platformapi/startapp?orderNo=1");
        assertEquals("alipays", shadowOf(ali).getNextStartedActivity().getData().getScheme());
        page.pause().resume(); // the Alipay app in front, then back
        Acct.waitDialog("请确认支付宝支付是否已完成");
        Screens.tapInDialog("已完成支付");
        // Confirming payment returns RESULT_OK, yet the server still holds the order unpaid, and
        // the offer reports it as unfinished.
        assertEquals(Activity.RESULT_OK, shadowOf(ali).getResultCode());
        shadowOf(offer).receiveResult(pay, Activity.RESULT_OK, null);
        Acct.waitDialog("支付未完成");
        assertEquals(1, unpaidOrders(user));
        staysNonVip(user);
    }

    /** The pay sheet that gated features open: agreement, pay way, WeChat's page hands off to WeChat; unpaid, it stays open. */
    @Test
    public void paySheetByWechatEndsUnpaid() throws Exception {
        User user = Acct.signInNewUser();
        VipPayActivity sheet = Robolectric.buildActivity(VipPayActivity.class).setup().get();
        TextView price = sheet.findViewById(R.id.tvPrice);
        // The price shows only once the sheet's reply arrives, so the test waits for 98 before
        // tapping.
        assertTrue(Screens.waitFor(() -> price.getText().toString().equals("98"), 15000));
        Acct.tap(sheet.findViewById(R.id.openVip));
        Screens.tapInDialog("同意并支付");
        // Unlike the center's radio buttons, the sheet asks for the pay way in a dialog after the
        // agreement.
        Acct.waitDialog("选择支付方式");
        Screens.tapInDialog("微信支付");
        Intent pay = Acct.nextStarted(sheet);
        ActivityController<H5PayActivity> page = Robolectric.buildActivity(H5PayActivity.class, pay).setup();
        Acct.follow(page.get().findViewById(R.id.webView), "weixin://wap/pay?prepayid=1");
        assertEquals("weixin", shadowOf(page.get()).getNextStartedActivity().getData().getScheme());
        page.pause().resume(); // WeChat in front, then back
        Acct.waitDialog("请确认支付是否已完成");
        Screens.tapInDialog("未支付");
        // Even answering 未支付 gives RESULT_OK, and the sheet still reports the payment as
        // unfinished.
        assertEquals(Activity.RESULT_OK, shadowOf(page.get()).getResultCode());
        shadowOf(sheet).receiveResult(pay, Activity.RESULT_OK, null);
        Acct.waitDialog("支付未完成");
        assertFalse(sheet.isFinishing());
        assertEquals(1, unpaidOrders(user));
        staysNonVip(user);
    }

    /** VIP center rules: the coupon and its countdown, leaving without an attempt, and no second purchase for a VIP. */
    @Test
    public void vipCenterCouponExitAndAlreadyVip() throws Exception {
        User user = Acct.signInNewUser();
        ActivityController<VipCenterActivity> page = Robolectric.buildActivity(VipCenterActivity.class).setup();
        VipCenterActivity vip = page.get();
        ActivityVipCenterBinding b = ActivityVipCenterBinding.bind(Acct.root(vip));
        assertTrue(loaded(b));
        assertEquals("看广告领优惠劵，最高享0元购", b.tvCouponDesc.getText().toString());
        Acct.tap(b.viewCoupon);
        Acct.waitDialog("优惠券已领取");
        // Taking the coupon lowers the preselected yearly plan from ¥98 to ¥93, 5 yuan off, and
        // shows the time tip.
        assertEquals("¥93", b.tvTotalPrice.getText().toString());
        assertEquals(View.VISIBLE, b.viewTimeTip.getVisibility());
        // With no purchase attempt, back asks to confirm leaving instead of opening the retention
        // offer, and 残忍离开 closes the center.
        vip.onBackPressed();
        Acct.waitDialog("确定要离开吗？");
        Screens.tapInDialog("残忍离开");
        assertTrue(vip.isFinishing());

        // The account is made VIP on the server only; the local state follows after the refresh
        // below.
        Acct.setVip(user.getUsername(), 1);
        UserManager.getInstance().initUser(); // the start-up refresh takes the server's VIP state
        assertTrue(Screens.waitFor(() -> UserManager.getInstance().isVip(), 15000));
        vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        Acct.tap(vip.findViewById(R.id.openVip));
        // A VIP tapping buy gets this message, and no order is created.
        Acct.waitDialog("您已经是会员了");
        assertEquals(0, unpaidOrders(user));
    }
}
