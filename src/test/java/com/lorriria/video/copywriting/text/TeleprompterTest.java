/*
 * Drives the teleprompter under Robolectric: the first test writes a script in the create screen,
 * hands the editor's result back to the list, opens the settings screen from the list row and then
 * follows the floating window through countdown, scrolling, pause, drag and close. The floating
 * window is looked up afresh among the views held by the shadowed WindowManager, so checks poll
 * for it to appear or disappear. The other tests check that destroying the settings screen stops
 * its preview scroll and that destroying the overlay service removes the window.
 */
package com.lorriria.video.copywriting.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.activity.TeleprompterActivity;
import com.lorriria.video.copywriting.activity.TeleprompterCreateActivity;
import com.lorriria.video.copywriting.activity.TeleprompterSettingActivity;
import com.lorriria.video.copywriting.entity.CopywritingModel;
import com.lorriria.video.copywriting.entity.SuspendData;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.suspension.SuspendedUtils;
import com.lorriria.video.copywriting.suspension.SuspendwindowService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/** A new script, its settings with the live preview, and the floating window: countdown, scroll, pause, drag, close. */
@RunWith(RobolectricTestRunner.class)
public class TeleprompterTest {
    private static final String SCRIPT = "大家好，欢迎来到直播间\n今天给大家介绍三款新品";

    /** The floating window, or null. */
    private static View window() {
        WindowManager wm = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        // Robolectric's shadow lists every view added to the window manager; only the one whose
        // root id is fl_container counts, so other added windows are skipped.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view.getId() == R.id.fl_container) {
                return view;
            }
        }
        // Null means no added view has that id, which the tests use both to wait for the window to
        // open and to prove it closed.
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        // Coordinates are relative to the view; the drag check later depends only on the
        // difference between the DOWN and MOVE points.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void scriptOpensInTheFloatingWindow() throws Exception {
        // The overlay permission is granted and the service started before any screen, since the
        // last test shows the window goes away with its service.
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildService(SuspendwindowService.class).create().startCommand(0, 1);
        TeleprompterActivity scripts = Robolectric.buildActivity(TeleprompterActivity.class).setup().get();
        scripts.findViewById(R.id.iv_create).performClick();
        // Peeking leaves the request in place; the same intent is later given to receiveResult so
        // the list matches the result to its request.
        Intent create = shadowOf(scripts).peekNextStartedActivityForResult().intent;
        TeleprompterCreateActivity editor = Robolectric.buildActivity(TeleprompterCreateActivity.class, create).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText(SCRIPT);
        editor.findViewById(R.id.qib_save).performClick();
        // Robolectric delivers no result between activities by itself, so the editor's code and
        // intent are handed to the list by hand; only then does row 0 hold the saved script.
        shadowOf(scripts).receiveResult(create, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Steps.row(scripts.findViewById(R.id.recycler_copywriting), 0).findViewById(R.id.tv_item3).performClick();

        TeleprompterSettingActivity settings = Steps.next(scripts, TeleprompterSettingActivity.class, 1000);
        TextView preview = settings.findViewById(R.id.tv_content);
        assertEquals(SCRIPT, preview.getText().toString());
        ((SeekBar) settings.findViewById(R.id.sb_size)).setProgress(23);
        // The test expects progress 23 to read as 30, and the floating window's text size is later
        // compared with this preview.
        assertEquals("30", ((TextView) settings.findViewById(R.id.tv_size)).getText().toString());
        ((SeekBar) settings.findViewById(R.id.sb_countdown)).setProgress(2);
        // rb_1_1 selects the square window checked below as width equal to height; the
        // reference-line tap hides v_line here and later in the window.
        settings.findViewById(R.id.rb_1_1).performClick();
        settings.findViewById(R.id.qib_reference_line).performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.v_line).getVisibility());
        ScrollView live = settings.findViewById(R.id.msl_content);
        // The first wait lets the preview start scrolling; the second, from a recorded offset,
        // proves it keeps moving.
        Screens.waitFor(() -> live.getScrollY() > 0, 2000);
        int y = live.getScrollY();
        assertTrue(Screens.waitFor(() -> live.getScrollY() > y, 2000));

        settings.findViewById(R.id.qib_open).performClick();
        assertTrue(Screens.waitFor(() -> window() != null, 2000));
        View window = window();
        TextView floating = window.findViewById(R.id.tv_content);
        assertEquals(SCRIPT, floating.getText().toString());
        // Sizes are floats, so they are compared within 0.01 px.
        assertEquals(preview.getTextSize(), floating.getTextSize(), 0.01f);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        assertEquals(params.width, params.height);
        assertEquals(View.GONE, window.findViewById(R.id.v_line).getVisibility());

        TextView countdown = window.findViewById(R.id.countdown);
        ScrollView text = window.findViewById(R.id.sl_suspend);
        // With the countdown at 2, play shows "2" at once; after 1.5 s of looper time it shows "1"
        // and the text has not moved, so scrolling waits for the countdown.
        window.findViewById(R.id.iv_play).performClick();
        assertEquals("2", countdown.getText().toString());
        int start = text.getScrollY();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("1", countdown.getText().toString());
        assertEquals(start, text.getScrollY());
        assertTrue(Screens.waitFor(() -> text.getScrollY() > start + 10, 3000));

        // A second tap on play pauses, and the offset must hold across the following half second.
        window.findViewById(R.id.iv_play).performClick();
        int paused = text.getScrollY();
        Screens.waitFor(() -> false, 500);
        assertEquals(paused, text.getScrollY());
        View handle = window.findViewById(R.id.v_mask);
        int x0 = params.x;
        int y0 = params.y;
        // DOWN at (100,100) then MOVE to (150,130) must shift the window by 50 and 30; params was
        // fetched earlier, so these checks pass only if the drag updates that object in place.
        touch(handle, MotionEvent.ACTION_DOWN, 100, 100);
        touch(handle, MotionEvent.ACTION_MOVE, 150, 130);
        assertEquals(x0 + 50, params.x);
        assertEquals(y0 + 30, params.y);

        window.findViewById(R.id.iv_close).performClick();
        // After close, no added view carries fl_container any more.
        assertTrue(Screens.waitFor(() -> window() == null, 2000));
    }

    /** Leaving the settings before their preview starts scrolling leaves no scroll running. */
    @Test
    public void settingsLeftAtOnceScrollNoMore() {
        // The script is saved straight to the database and passed by its id, skipping the list and
        // create screens.
        CopywritingModel script = new CopywritingModel();
        script.setText(SCRIPT);
        script.save();
        ActivityController<TeleprompterSettingActivity> settings = Robolectric.buildActivity(TeleprompterSettingActivity.class,
                new Intent(App.getContext(), TeleprompterSettingActivity.class).putExtra("id", script.getId())).setup();
        ScrollView live = settings.get().findViewById(R.id.msl_content);
        // The screen is torn down before its preview starts; the first idle second lets anything
        // pending run, and the next second must leave the offset unchanged.
        settings.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int y = live.getScrollY();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(y, live.getScrollY());
    }

    @Test
    public void floatingWindowGoesWithItsService() {
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<SuspendwindowService> service = Robolectric.buildService(SuspendwindowService.class).create().startCommand(0, 1);
        try {
            // Posting SuspendData with the script is enough to show the window once the main
            // looper idles, without any screen.
            SuspendedUtils.INSTANCE.getSuspendData().setValue(new SuspendData(SCRIPT));
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(window());
            service.destroy();
            // No idling is done before this check, so the window must be gone as soon as destroy
            // returns.
            assertNull(window());
        } finally {
            // Runs whatever the assertions did, so the shared SuspendedUtils value does not carry
            // this test's script into later tests of the same JVM.
            SuspendedUtils.INSTANCE.getSuspendData().setValue(new SuspendData(false));
        }
    }
}
