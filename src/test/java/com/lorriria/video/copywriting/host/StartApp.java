package com.lorriria.video.copywriting.host;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the stand-in server, launches the manifest's launcher activity under
 * Robolectric as a user does, taps 同意 on the consent, follows each activity the app starts, and for each screen
 * prints its visible texts and writes target/screens/NN-Name.png. Run alone: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi") // a phone's screen
public class StartApp {
    /**
     * Counts captures across all steps, so file names run 01, 02, 03 and so on.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            // Fails early with a readable message when the manifest's launcher class is absent
            // from the build.
            Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            fail(intent.getComponent().getClassName() + " is not in the build");
        }
        StandInServer.start();
        // The 8-step cap keeps screens that keep starting each other from looping forever. The
        // loop stops earlier once no next activity is started.
        for (int step = 0; step < 8 && intent != null; step++) {
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().visible().get();
            // The condition is never true, so the call is a plain 1.5 s pause that lets
            // asynchronous work settle before the capture.
            Screens.waitFor(() -> false, 1500);
            show(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
            // getLatestDialog can return a dialog from an earlier step, and the isShowing check
            // skips ones already dismissed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
                View agree = Screens.find(dialog.getWindow().getDecorView(), "同意");
                if (agree != null) {
                    System.out.println("[user] taps 同意");
                    agree.performClick();
                }
            }
            // A one-element array lets the lambda store the intent it polled.
            Intent[] next = new Intent[1];
            Screens.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 5000);
            // Only the screen that starts nothing gets its other ViewPager pages captured.
            if (next[0] == null) {
                showPages(activity);
            }
            intent = next[0];
        }
    }

    private void showPages(Activity activity) throws Exception {
        ViewPager pager = findPager(activity.getWindow().getDecorView());
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        // Page 0 is already in the screen's capture, so the loop starts at 1. File names use i+1,
        // so i=1 gives "-page2".
        for (int i = 1; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            Screens.waitFor(() -> false, 1000);
            show(activity.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-page" + (i + 1));
        }
    }

    private void show(View root, String name) throws Exception {
        // For example, the third capture of MainActivity gives "03-MainActivity".
        String file = String.format("%02d-%s", ++shot, name);
        System.out.println("== " + file + ": " + Screens.texts(root));
        System.out.println("   " + Screens.png(root, file));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked, so a class that is not an activity only fails later, when
        // buildActivity runs.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /**
     * A depth-first search that returns the first ViewPager in child order, or null when none is
     * found.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewPager found = findPager(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
