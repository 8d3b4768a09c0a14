package com.lorriria.video.copywriting.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.activity.AboutUsActivity;
import com.lorriria.video.copywriting.activity.PrivacyActivity;
import com.lorriria.video.copywriting.activity.UserInfoCollectActivity;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.host.StandInServer;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Policy pages, about us and the personal-information list. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    @After
    public void signOut() {
        UserManager.getInstance().logOut();
    }

    private static String loaded(Activity page, long millis) throws Exception {
        WebView web = page.findViewById(R.id.webView);
        // Returns null when nothing was loaded within the wait.
        Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, millis);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static String title(Activity page) {
        return ((QMUITopBarLayout) page.findViewById(R.id.topBar)).getTopBar().getTitle().toString();
    }

    private static Activity policy(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    }

    @Test
    public void privacyPolicyOpensTheServersPage() throws Exception {
        StandInServer.start();
        Activity page = policy(PrivacyActivity.ShowPolicy);
        assertEquals("隐私政策", title(page));
        // The expected address is server_url followed by "m/privacy_policy.html".
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_url) + "m/privacy_policy.html", loaded(page, 5000));
    }

    /** A reply that fails its objKey check falls back to the bundled page; the other types are bundled pages. */
    @Test
    public void pagesComeFromAssetsWhenTheServerCannotBeTrusted() throws Exception {
        StandInServer.start();
        // The admin call comes right before the test's only page that asks the server, so that
        // page gets the corrupted reply.
        StandInServer.admin("corrupt_next_objkey", "{}");
        assertEquals("file:///android_asset/privacy_policy.html", loaded(policy(PrivacyActivity.ShowPolicy), 5000));
        // A wait of 0 means the URL must already be recorded when setup returns.
        assertEquals("file:///android_asset/user_agreement.html", loaded(policy(PrivacyActivity.ShowUserAgreement), 0));
        assertEquals("file:///android_asset/vip.html", loaded(policy(PrivacyActivity.VIPRULE), 0));
    }

    @Test
    public void aboutUsAndThePersonalInformationListOpen() throws Exception {
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The version text is compared as shown, "V1.5.1".
        assertEquals("V1.5.1", Shell.text(about, R.id.tv_app_version));

        Shell.signIn("小赵");
        Activity list = Robolectric.buildActivity(UserInfoCollectActivity.class).setup().get();
        String[] rows = {"用户资料信息", "用户身份信息", "用户服务内容信息", "设备信息"};
        String[] files = {"policy_user_info", "policy_user_id_card_info", "policy_user_service_info", "policy_user_device_info"};
        for (int i = 0; i < rows.length; i++) {
            // The condition is never true, so this is a 250 ms pause before each click.
            Screens.waitFor(() -> false, 250);  // past the list's double-tap guard
            // Index i picks the view whose title and file match rows[i] and files[i].
            list.findViewById(new int[]{R.id.tvUserInfo, R.id.tvUserIdCardInfo, R.id.tvUserServiceInfo, R.id.tvUserDevice}[i]).performClick();
            // The page is built from the intent the click started, so its extras decide the title
            // and the file.
            Activity page = Robolectric.buildActivity(PrivacyActivity.class, Shell.started(PrivacyActivity.class, 1000)).setup().get();
            assertEquals(rows[i], title(page));
            assertEquals("file:///android_asset/" + files[i] + ".html", loaded(page, 0));
        }
    }
}
