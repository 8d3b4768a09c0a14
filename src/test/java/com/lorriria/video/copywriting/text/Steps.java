package com.lorriria.video.copywriting.text;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.host.StandInServer;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.model.ApiModel;
import com.lorriria.video.copywriting.loginAndVip.model.User;
import com.zendarel.media.picker.model.MediaModel;
import com.zendarel.media.picker.ui.MediaPickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Predicate;

/** What the text tests do as a user: sign in, pick media, follow the next screen, read and tap dialogs. */
final class Steps {
    static final String SERVER = "http://127.0.0.1:" + StandInServer.PORT + "/";
    /** Real speech from pocketsphinx-testdata (s16le, 16 kHz, mono), and the words it says. */
    static final String SPEECH = "/usr/share/pocketsphinx/test/data/goforward.raw";
    static final String SPOKEN = "go forward ten meters";

    private Steps() {
    }

    /** Registers a new user on the stand-in, keeps it in UserManager, and makes it VIP through the stand-in. */
    static void signIn(boolean vip) throws Exception {
        String name = "text" + System.nanoTime();
        String reply = new String(http("api/doRegisterOnNew", "username=" + name + "&pwd=p&loginType=1"), StandardCharsets.UTF_8);
        User user = new Gson().fromJson(reply, ApiModel.class).getObj();
        user.setPassword("p");
        UserManager.getInstance().saveUser(user);
        if (vip) {
            StandInServer.admin("set_vip", "{\"username\":\"" + name + "\",\"isVip\":1,\"vipType\":\"4\",\"vipDay\":\"30\"}");
            UserManager.getInstance().initUser();
            Screens.waitFor(() -> UserManager.getInstance().isVip(), 10000);
        }
    }

    /** GET (form == null) or POST (a form, unless a Content-Type is among the header name/value pairs); the reply. */
    static byte[] http(String path, String form, String... headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
        for (int i = 0; i < headers.length; i += 2) {
            c.setRequestProperty(headers[i], headers[i + 1]);
        }
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** A file of the stand-in's media/ folder, copied to the device. */
    static File media(String name) throws Exception {
        File file = local(name);
        Files.write(file.toPath(), http("media/" + name, null));
        return file;
    }

    /** A file of this name on the device (the app's external files folder). */
    static File local(String name) {
        return new File(App.getContext().getExternalFilesDir(null), name);
    }

    /** Runs ffmpeg with these arguments to make a local test file. */
    static File ffmpeg(String name, String... args) throws Exception {
        return ffmpeg(local(name), args);
    }

    static File ffmpeg(File file, String... args) throws Exception {
        String[] cmd = new String[args.length + 5];
        cmd[0] = "ffmpeg";
        cmd[1] = "-y";
        cmd[2] = "-loglevel";
        cmd[3] = "error";
        System.arraycopy(args, 0, cmd, 4, args.length);
        cmd[cmd.length - 1] = file.getPath();
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return file;
    }

    /** The spoken words as audio (its format from the file's name), at 44.1 kHz as a phone records. */
    static File speech(File file) throws Exception {
        return ffmpeg(file, "-f", "s16le", "-ar", "16000", "-ac", "1", "-i", SPEECH, "-ar", "44100");
    }

    /** A 320x240 video whose sound is the spoken words. */
    static File speechVideo(File file) throws Exception {
        return ffmpeg(file, "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=3", "-f", "s16le", "-ar", "16000",
                "-ac", "1", "-i", SPEECH, "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-ar", "44100", "-shortest");
    }

    /** Taps the view that opens the media picker and answers it the way MediaPickerActivity does. */
    static void pick(Activity activity, View trigger, File file, long duration) {
        trigger.performClick();
        Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(MediaPickerActivity.class.getName(), picker.getComponent().getClassName());
        MediaModel media = new MediaModel();
        media.setPath(file.getPath());
        media.setName(file.getName());
        media.setDuration(duration);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(MediaPickerActivity.EXTRA_MEDIA, media));
    }

    /** Waits for the app to start an activity of this class, then starts it as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type, long millis) throws Exception {
        return Robolectric.buildActivity(type, started(from, type, millis)).setup().get();
    }

    /** The intent of the next activity of this class the app starts. */
    static Intent started(Activity from, Class<? extends Activity> type, long millis) throws Exception {
        return started(from, i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()),
                type.getSimpleName(), millis);
    }

    /** What the next chooser that the app starts offers to share. */
    static Intent shared(Activity from, long millis) throws Exception {
        return started(from, i -> Intent.ACTION_CHOOSER.equals(i.getAction()), "chooser", millis)
                .getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static Intent started(Activity from, Predicate<Intent> wanted, String what, long millis) throws Exception {
        Intent[] found = new Intent[1];
        Screens.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(from.getApplication()).getNextStartedActivity()) != null) {
                if (wanted.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, millis);
        if (found[0] == null) {
            throw new AssertionError(what + " not started; last dialog: " + dialogTexts());
        }
        return found[0];
    }

    /** The view of this row of the list, once laid out. */
    static View row(RecyclerView list, int position) throws Exception {
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the latest dialog, once it is laid out. */
    static List<String> dialogTexts() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? List.of() : Screens.texts(d.getWindow().getDecorView());
    }

}
