package com.lorriria.video.copywriting.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.activity.VideoEditActivity;
import com.lorriria.video.copywriting.ad.AdActivity;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.host.StandInServer;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.model.ApiModel;
import com.lorriria.video.copywriting.loginAndVip.model.User;
import com.zendarel.media.picker.ui.MediaPickerActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * The host's part for the video tests: clips made with Debian's ffmpeg, measured with ffprobe, the device's media
 * store, the decoder's metadata (Robolectric decodes no real file), touches, dialogs and the signed-in user.
 */
final class VideoHost {
    private VideoHost() {
    }

    /** A clip of the given seconds, 160x120 at 10 fps; audio = a sine track; src = lavfi video source. */
    static File clip(String name, String src, double seconds, boolean audio, String... codec) throws Exception {
        File dir = Files.createTempDirectory("videojobs").toFile();
        File out = new File(dir, name);
        dir.deleteOnExit();
        out.deleteOnExit();
        String size = (src.contains("=") ? ":" : "=") + "size=160x120:rate=10";
        List<String> cmd = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", src + size));
        if (audio) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine"));
        }
        cmd.addAll(Arrays.asList("-t", String.valueOf(seconds), "-pix_fmt", "yuv420p"));
        cmd.addAll(Arrays.asList(codec));
        cmd.add(out.getAbsolutePath());
        run("ffmpeg", cmd);
        return out;
    }

    static String run(String tool, List<String> args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("/usr/bin/" + tool, "-v", "error"));
        if (tool.equals("ffmpeg")) {
            cmd.add("-y");
        }
        cmd.addAll(args);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out;
        try (InputStream in = p.getInputStream()) {
            out = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (p.waitFor() != 0) {
            throw new IllegalStateException(cmd + ": " + out);
        }
        return out;
    }

    static double seconds(String path) throws Exception {
        return Double.parseDouble(run("ffprobe", Arrays.asList("-show_entries", "format=duration", "-of", "csv=p=0", path)));
    }

    /** {width, height} of the first video stream. */
    static int[] size(String path) throws Exception {
        String[] wh = run("ffprobe", Arrays.asList("-select_streams", "v:0", "-show_entries", "stream=width,height",
                "-of", "csv=p=0", path)).split(",");
        return new int[]{Integer.parseInt(wh[0].trim()), Integer.parseInt(wh[1].trim())};
    }

    static boolean hasAudio(String path) throws Exception {
        return !run("ffprobe", Arrays.asList("-select_streams", "a", "-show_entries", "stream=index", "-of", "csv=p=0",
                path)).isEmpty();
    }

    /** Brightest luma in the part (an ffmpeg filter such as crop=w:h:x:y) of the frame at 0.5 s. */
    static int maxLuma(String path, String part) throws Exception {
        Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-ss", "0.5", "-i", path, "-frames:v", "1",
                "-vf", part, "-f", "rawvideo", "-pix_fmt", "gray", "-").start();
        int max = 0;
        try (InputStream in = p.getInputStream()) {
            for (byte b : in.readAllBytes()) {
                max = Math.max(max, b & 0xff);
            }
        }
        p.waitFor();
        return max;
    }

    /** What the platform's decoder would report for the file, for every way the app opens it. */
    static void describe(String path) throws Exception {
        int[] wh = size(path);
        String[][] meta = {
                {String.valueOf(MediaMetadataRetriever.METADATA_KEY_DURATION), String.valueOf(Math.round(seconds(path) * 1000))},
                {String.valueOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), String.valueOf(wh[0])},
                {String.valueOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), String.valueOf(wh[1])},
                {String.valueOf(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO), "yes"},
                {String.valueOf(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO), hasAudio(path) ? "yes" : null}};
        Application app = RuntimeEnvironment.getApplication();
        for (DataSource ds : new DataSource[]{DataSource.toDataSource(path),
                DataSource.toDataSource(app, Uri.fromFile(new File(path)))}) {
            for (String[] m : meta) {
                if (m[1] != null) {
                    ShadowMediaMetadataRetriever.addMetadata(ds, Integer.parseInt(m[0]), m[1]);
                }
            }
        }
    }

    /** The player reports "prepared" for the file, with its real size and length. */
    static void prepared(VideoView view, String path) throws Exception {
        int[] wh = size(path);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo((int) Math.round(seconds(path) * 1000), 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        ReflectionHelpers.setField(Shadow.extract(player), "videoWidth", wh[0]);
        ReflectionHelpers.setField(Shadow.extract(player), "videoHeight", wh[1]);
        shadowOf(view).getOnPreparedListener().onPrepared(player);
    }

    /** The device's media store (authority "media"): rows of {kind ("video"/"images"), file}. */
    public static class MediaStoreProvider extends ContentProvider {
        static final List<Object[]> ROWS = new ArrayList<>();

        static void install(Object[]... rows) {
            ROWS.clear();
            ROWS.addAll(Arrays.asList(rows));
            Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                File f = (File) row[1];
                if (!uri.getPathSegments().contains((String) row[0])) {
                    continue;
                }
                try {
                    int[] wh = size(f.getPath());
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        switch (projection[i]) {
                            case "_data": values[i] = f.getPath(); break;
                            case "_display_name": values[i] = f.getName(); break;
                            case "_size": values[i] = f.length(); break;
                            case "date_modified": values[i] = f.lastModified() / 1000; break;
                            case "width": values[i] = wh[0]; break;
                            case "height": values[i] = wh[1]; break;
                            case "duration": values[i] = row[0].equals("images") ? null : Math.round(seconds(f.getPath()) * 1000); break;
                            default: values[i] = null;
                        }
                    }
                    cursor.addRow(values);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens the picker (open: the user's taps), lets it list the store, taps item index (index < 0: cancels) and
     * hands the picker's result back to the screen. */
    static MediaPickerActivity pick(Activity screen, Runnable open, int index) throws Exception {
        open.run();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.picker_recycler);
        Screens.waitFor(() -> list.getChildCount() > 0, 5000);
        if (index < 0) {
            picker.findViewById(R.id.picker_back).performClick();
        } else {
            list.getChildAt(index).performClick();
        }
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.waitFor(() -> false, 300);
        return picker;
    }

    /** A finger from (x0,y0) to (x1,y1), given in the view's own coordinates, on the window as a user's would be. */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, 4) / 4f;
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, at[0] + x0 + (x1 - x0) * f,
                    at[1] + y0 + (y1 - y0) * f, 0));
        }
    }

    /** Taps the view and returns the activity that tap starts (waiting for the looper, ffmpeg), or null. */
    static Intent tap(Activity activity, View view, long millis) throws InterruptedException {
        ShadowActivity started = shadowOf(activity);
        while (started.getNextStartedActivity() != null || started.getNextStartedActivityForResult() != null) {
            // drops what earlier taps started
        }
        view.performClick();
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = started.getNextStartedActivity()) != null, millis);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.waitFor(() -> false, 300);
        return activity;
    }

    /** The link preview's edit button: the edit screen on the given video. */
    static VideoEditActivity edit(File video) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class).putExtra("path", video.getPath()));
    }

    /** The path the edit screen plays (its working copy). */
    static String working(VideoEditActivity edit) {
        return shadowOf((VideoView) edit.findViewById(R.id.video_view)).getVideoPath();
    }

    /** Taps tool 0-4 of the edit grid and opens the tool's screen (none for reverse). */
    static <T extends Activity> T tool(VideoEditActivity edit, int index) throws Exception {
        describe(working(edit));
        Intent started = tap(edit, ((RecyclerView) edit.findViewById(R.id.rvEdit)).getChildAt(index), index == 0 ? 0 : 3000);
        return index == 0 ? null : open(started);
    }

    /** Waits for the tool's result to replace the working copy. */
    static String newCopy(VideoEditActivity edit, String before) throws InterruptedException {
        boolean replaced = Screens.waitFor(() -> !before.equals(working(edit)), 60000);
        assertTrue("top dialog: " + Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()), replaced);
        return working(edit);
    }

    /**
     * What a new process starts with (the stand-in server up): the app's singletons keep no bus subscribers, waiting
     * screen or user from an earlier test of this JVM.
     */
    static void freshProcess() throws Exception {
        StandInServer.start();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        AdActivity.curVideoClass = null;
        signIn(null);
    }

    /**
     * Signs in a new account of the stand-in server (vip: made VIP by the test's admin call), as the login screen
     * keeps it; null signs out.
     */
    static void signIn(Boolean vip) throws Exception {
        if (vip == null) {
            UserManager.getInstance().logOut();
            return;
        }
        String name = "video" + System.nanoTime();
        ApiModel reg = RxHttp.postForm("api/doRegisterOnNew").add("appid", "YOUR_APP_ID").add("username", name)
                .add("pwd", "pw").add("loginType", "1").asClass(ApiModel.class).blockingFirst();
        if (reg.getCode() != 200) {
            throw new IllegalStateException(reg.getMsg());
        }
        if (vip) {
            StandInServer.admin("set_vip", "{\"username\":\"" + name + "\",\"isVip\":1,\"vipType\":\"4\",\"vipDay\":\"365\"}");
        }
        ApiModel login = RxHttp.postForm("api/doLoginOnNew").add("appid", "YOUR_APP_ID").add("username", name)
                .add("pwd", "pw").add("loginType", "1").asClass(ApiModel.class).blockingFirst();
        User user = login.getObj();
        user.setPassword("pw");
        UserManager.getInstance().saveUser(user);
    }
}
