package com.lorriria.video.copywriting.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.activity.LauncherActivity;
import com.lorriria.video.copywriting.activity.MainActivity;
import com.lorriria.video.copywriting.ad.AdActivity;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.host.StandInServer;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ads for non-VIP users: splash at launch, bottom banner at most once per 120 s; none for VIP. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @After
    public void signOut() {
        // UserManager is a shared singleton, so logging out keeps one test's user from leaking
        // into the next.
        UserManager.getInstance().logOut();
    }

    /** Starts at LauncherActivity; returns its splash container once the main screen is started. */
    private static ViewGroup launch(boolean[] splashShown) throws Exception {
        StandInServer.start();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        // The wait ends as soon as the splash gets a child, or after 3 s.
        Screens.waitFor(() -> splash.getChildCount() > 0, 3000);
        // The splash result goes out through the array because the return value is the container.
        splashShown[0] = splash.getChildCount() > 0;
        assertNotNull("the launcher goes on to the main screen", Shell.started(MainActivity.class, 8000));
        return splash;
    }

    private static ViewGroup banner() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = main.findViewById(R.id.bannerView);
        Screens.waitFor(() -> banner.getChildCount() > 0, 1500);
        return banner;
    }

    @Test
    public void nonVipUsersSeeTheSplashAndABannerAtMostOncePer120Seconds() throws Exception {
        boolean[] splash = new boolean[1];
        launch(splash);
        assertTrue("splash ad", splash[0]);
        ViewGroup first = banner();
        // The first banner's first child is a TextView that reads 广告.
        assertEquals("广告", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals("a second screen within 120 s gets none", 0, banner().getChildCount());
        // Setting the last show 120001 ms in the past puts it 1 ms beyond the 120 s window, so the
        // next screen gets a banner again.
        AdActivity.lastShowBanner = System.currentTimeMillis() - 120_001L;
        assertEquals(1, banner().getChildCount());
    }

    @Test
    public void vipUsersSeeNoAds() throws Exception {
        User user = Shell.signIn("小吴");
        // makeVip waits until the app reports VIP, so the launch below already runs as a VIP user.
        Shell.makeVip(user, "4", "100");
        boolean[] splash = new boolean[1];
        launch(splash);
        assertFalse(splash[0]);
        assertEquals(0, banner().getChildCount());
    }
}
