package com.lorriria.video.copywriting.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.host.StandInServer;
import com.lorriria.video.copywriting.loginAndVip.MD5Util;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.model.ApiModel;
import com.lorriria.video.copywriting.loginAndVip.model.User;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/** What the account tests share: the stand-in's state, the latest tip or dialog, taps, and a signed-in user. */
final class Acct {
    private Acct() {
    }

    static JSONObject state() throws Exception {
        return new JSONObject(StandInServer.admin("state", "{}"));
    }

    static String uniquePhone() {
        return "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
    }

    /** Texts of the dialog shown last (tips are QMUITipDialogs; they stay readable after they close). */
    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? List.of() : Screens.texts(d.getWindow().getDecorView());
    }

    static void waitDialog(String text) throws Exception {
        boolean shown = Screens.waitFor(() -> dialogTexts().contains(text), 15000);
        assertTrue("no dialog with " + text + ", last: " + dialogTexts(), shown);
    }

    /** The root of the screen's own layout, for its view binding. */
    static View root(Activity a) {
        return ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    static Intent nextStarted(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 15000);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    /** A new account registered on the stand-in and signed in as the login screens leave it. */
    static User signInNewUser() throws Exception {
        StandInServer.start();
        String name = uniquePhone();
        String pwd = MD5Util.getPasswordMd5(name);
        ApiModel reply = RxHttp.postForm("api/doRegisterOnNew").add("appid", "YOUR_APP_ID").add("username", name)
                .add("pwd", pwd).add("loginType", "6").add("nickName", name)
                .add("appname", "t").add("packageName", RuntimeEnvironment.getApplication().getPackageName())
                .asClass(ApiModel.class).blockingFirst();
        User user = reply.getObj();
        user.setPassword(pwd);
        UserManager.getInstance().saveUser(user);
        return user;
    }

    /**
     * Taps a view guarded by NoFastClickUtils. Its static last-tap time outlives a test while Robolectric's clock starts
     * over with each test, so it is cleared first, as a second's pause would on a phone.
     */
    static void tap(View v) throws Exception {
        java.lang.reflect.Field last = com.lorriria.video.copywriting.util.click.NoFastClickUtils.class
                .getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        v.performClick();
    }

    /** Asks the page's WebViewClient about a link the pay page opens, as the WebView would. */
    static void follow(android.webkit.WebView web, String url) {
        android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() {
                return android.net.Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public java.util.Map<String, String> getRequestHeaders() {
                return java.util.Map.of();
            }
        };
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request);
    }

    static void setVip(String username, int isVip) throws Exception {
        StandInServer.admin("set_vip", "{\"username\":\"" + username + "\",\"isVip\":" + isVip
                + ",\"vipType\":\"" + (isVip == 1 ? "4" : "") + "\",\"vipDay\":\"" + (isVip == 1 ? "30" : "") + "\"}");
    }
}
