/*
 * Drives MainActivity under Robolectric against StandInServer to test the update check that runs
 * while the activity is set up. One test has the server offer an update and reads back the
 * dialog's title, message and positive button. The other takes the update endpoint offline and
 * expects no error to reach RxJava's global handler. Each test undoes its change in a finally
 * block, so the next test sees neither the offer nor the captured handler.
 */
package com.lorriria.video.copywriting.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.lorriria.video.copywriting.activity.MainActivity;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.host.StandInServer;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The main screen's update check shows the update the server offers. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void anOfferedUpdateShowsItsDialog() throws Exception {
        StandInServer.start();
        // The offer is set before the activity is built because the check runs during setup. The
        // versionName and content sent here are what the dialog message below joins with a
        // newline.
        StandInServer.admin("offer_update", "{\"versionCode\":152,\"versionName\":\"1.5.2\",\"content\":\"修复已知问题\"}");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        } finally {
            // This is sent in finally, so the offer is reset whether or not the wait found a
            // dialog.
            StandInServer.admin("offer_update", "{\"versionCode\":0}");
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        assertEquals("更新版本：1.5.2\n修复已知问题", shadowOf(dialog).getMessage().toString());
        assertEquals("立即更新", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void aFailedUpdateCheckLeavesTheMainScreenUp() throws Exception {
        StandInServer.start();
        StandInServer.offline("api/appIsRenew");
        List<Throwable> errors = new ArrayList<>();
        // Any error RxJava cannot hand to a subscriber lands in this list instead of going to the
        // default handling. The wait below ends early only if such an error arrives, and the list
        // must still be empty afterwards.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Screens.waitFor(() -> !errors.isEmpty(), 3000);
            assertEquals(List.of(), errors);
        } finally {
            // Restores the global handler so the capture does not reach other tests.
            RxJavaPlugins.reset();
        }
    }
}
