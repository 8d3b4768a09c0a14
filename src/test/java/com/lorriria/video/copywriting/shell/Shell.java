package com.lorriria.video.copywriting.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.host.StandInServer;
import com.lorriria.video.copywriting.loginAndVip.MD5Util;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.model.ApiModel;
import com.lorriria.video.copywriting.loginAndVip.model.User;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Test support of the shell part: a signed-in user, the next started screen, the shown dialog. */
final class Shell {
    /**
     * The MD5 of one fixed password is computed once. It is sent as pwd and also stored on the
     * returned user.
     */
    static final String PASSWORD_MD5 = MD5Util.getPasswordMd5("secret1");

    private Shell() {
    }

    /** Registers a new account at the stand-in server as LoginBaseActivity.register does and keeps it as the user. */
    static User signIn(String nickName) throws Exception {
        StandInServer.start();
        // The nanoTime suffix gives each call a new username, so repeated sign-ins on one server
        // do not collide.
        String name = "shell" + System.nanoTime();
        // Only nickName is URL-encoded. The generated name and the MD5 are plain ASCII.
        String reply = post("api/doRegisterOnNew", "appid=YOUR_APP_ID&loginType=1&username=" + name + "&pwd=" + PASSWORD_MD5
                + "&nickName=" + URLEncoder.encode(nickName, "UTF-8"));
        User user = new Gson().fromJson(reply, ApiModel.class).getObj();
        user.setPassword(PASSWORD_MD5);
        UserManager.getInstance().saveUser(user);
        return user;
    }

    /** Makes the user VIP at the server (a test's own admin call) and lets the app fetch it. */
    static void makeVip(User user, String vipType, String vipDay) throws Exception {
        StandInServer.admin("set_vip", "{\"username\":\"" + user.getUsername() + "\",\"isVip\":1,\"vipType\":\""
                + vipType + "\",\"vipDay\":\"" + vipDay + "\"}");
        // If the app never reports VIP, the wait ends after 5 s without failing, and the caller
        // goes on as non-VIP.
        UserManager.getInstance().initUser();
        Screens.waitFor(() -> UserManager.getInstance().isVip(), 5000);
    }

    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StandInServer.PORT + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // Unlike admin, there is no hasNext check here, so an empty body throws
            // NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    /** The next started activity of one of those classes (others started meanwhile are skipped), or null after the wait. */
    static Intent started(Class<? extends Activity> type, long millis) throws Exception {
        return started(millis, type);
    }

    static Intent started(long millis, Class<?>... types) throws Exception {
        Intent[] found = new Intent[1];
        Screens.waitFor(() -> {
            Intent i;
            // Each call removes one intent from the queue, so intents that do not match are used
            // up and later calls will not see them.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                for (Class<?> type : types) {
                    // Intents with no component are skipped.
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                        found[0] = i;
                        return true;
                    }
                }
            }
            // The queue is empty and nothing matched, so waitFor polls again until time runs out.
            return false;
        }, millis);
        return found[0];
    }

    static Dialog shownDialog(long millis) throws Exception {
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), millis);
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when no dialog exists or the latest one was dismissed.
        return d != null && d.isShowing() ? d : null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
