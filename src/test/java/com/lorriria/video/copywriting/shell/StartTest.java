/*
 * Robolectric tests of the first start. The first test accepts the consent on StartActivity and
 * follows LauncherActivity to MainActivity. It then checks the three tabs and that
 * SuspendwindowService was started, and builds StartActivity again, expecting it to go straight on
 * with no second consent. The second test declines the consent and expects StartActivity to finish
 * without starting the launcher.
 */
package com.lorriria.video.copywriting.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.activity.LauncherActivity;
import com.lorriria.video.copywriting.activity.MainActivity;
import com.lorriria.video.copywriting.activity.StartActivity;
import com.lorriria.video.copywriting.host.StandInServer;
import com.lorriria.video.copywriting.suspension.SuspendwindowService;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start from the launcher activity through the consent to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreeingToTheConsentReachesTheTabsAndLaterStartsSkipIt() throws Exception {
        StandInServer.start();
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Waits up to 5 s for the consent dialog to be showing.
        Dialog consent = Shell.shownDialog(5000);
        assertNotNull("first start shows the consent", consent);
        consent.findViewById(R.id.tv_agree).performClick();
        Intent launcher = Shell.started(LauncherActivity.class, 3000);
        assertNotNull(launcher);
        // StartActivity finishes itself after starting the launcher.
        assertTrue(start.isFinishing());

        // The controller is dropped, because only the activity the launcher starts is checked.
        Robolectric.buildActivity(LauncherActivity.class, launcher).setup();
        // The launcher is given up to 10 s to go on to the main screen.
        Intent main = Shell.started(MainActivity.class, 10000);
        assertNotNull("launcher goes on to the main screen", main);
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        QMUITabSegment tabs = mainActivity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("首页 文案 我的", tabs.getTab(0).getText() + " " + tabs.getTab(1).getText() + " " + tabs.getTab(2).getText());
        // This takes the first service in the started-service queue and expects it to be
        // SuspendwindowService.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SuspendwindowService.class.getName(), service.getComponent().getClassName());

        Activity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNotNull("a later start goes straight on", Shell.started(LauncherActivity.class, 5000));
        // A wait of 0 checks at once that no dialog is showing.
        assertNull("no second consent", Shell.shownDialog(0));
        assertTrue(again.isFinishing());
    }

    @Test
    public void decliningTheConsentClosesTheApp() throws Exception {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Shell.shownDialog(5000).findViewById(R.id.tv_disagree).performClick();
        assertTrue(start.isFinishing());
        // Waits the full second, and null means no launcher was started.
        assertNull(Shell.started(LauncherActivity.class, 1000));
    }
}
