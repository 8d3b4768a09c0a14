/*
 * Checks the rules the video jobs rest on. Edit and compress saves first send a signed-out user to
 * a login screen and save only after VideoHost.signIn(true). A speed change works on a clip with
 * no audio. A failing ffmpeg run or an unreadable video leaves the user on the same screen with a
 * message. Screens are opened straight from Intents built here, with media filling in the
 * MediaModel, so no picker is used.
 */
package com.lorriria.video.copywriting.video;

import static com.lorriria.video.copywriting.video.VideoHost.clip;
import static com.lorriria.video.copywriting.video.VideoHost.drag;
import static com.lorriria.video.copywriting.video.VideoHost.newCopy;
import static com.lorriria.video.copywriting.video.VideoHost.open;
import static com.lorriria.video.copywriting.video.VideoHost.seconds;
import static com.lorriria.video.copywriting.video.VideoHost.tap;
import static com.lorriria.video.copywriting.video.VideoHost.tool;
import static com.lorriria.video.copywriting.video.VideoHost.working;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.activity.CompressActivity;
import com.lorriria.video.copywriting.activity.CompressSaveActivity;
import com.lorriria.video.copywriting.activity.VideoEditActivity;
import com.lorriria.video.copywriting.activity.VideoSpeedActivity;
import com.lorriria.video.copywriting.entity.VideoHistoryModel;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.loginAndVip.ui.LoginIndexActivity;
import com.zendarel.media.picker.model.MediaModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The rules the video jobs rest on: the save gates, speed on a silent video, a failing ffmpeg run. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoRulesTest {
    /** The login screens (code login when the SIM offers no one-click number). */
    private static final String LOGIN = LoginIndexActivity.class.getPackage().getName() + ".Login";

    @Before
    public void freshProcess() throws Exception {
        VideoHost.freshProcess();
    }

    /**
     * Fills in the fields the compress screens read from the file itself; the duration is in ms
     * from the ffmpeg-measured length, so 1.0 s gives 1000.
     */
    private static MediaModel media(File file) throws Exception {
        MediaModel m = new MediaModel();
        m.setPath(file.getPath());
        m.setName(file.getName());
        m.setSize(file.length());
        m.setDuration(Math.round(seconds(file.getPath()) * 1000));
        m.setType(MediaModel.TYPE_VIDEO);
        return m;
    }

    @Test
    public void editSaveNeedsSignInThenVipAndKeepsTheWorkingCopy() throws Exception {
        File video = clip("edited.mp4", "testsrc", 1, true);
        VideoEditActivity edit = VideoHost.edit(video);
        View save = edit.findViewById(R.id.top_bar_right_image);
        // A prefix match on the login package accepts whichever login screen the app chooses.
        assertTrue(tap(edit, save, 1000).getComponent().getClassName().startsWith(LOGIN));

        VideoHost.signIn(true);
        // Once signed in with VIP, the save starts no screen and runs on its own; the test waits
        // up to 10 s for the screen to finish.
        assertNull(tap(edit, save, 0));
        assertTrue(Screens.waitFor(edit::isFinishing, 10000));
        assertEquals("视频已保存，可在系统相册查看", ShadowToast.getTextOfLatestToast());
        // Exactly one history row must exist, and its path points to the saved copy.
        List<VideoHistoryModel> saved = LitePal.order("time desc").find(VideoHistoryModel.class);
        assertEquals(1, saved.size());
        File copy = new File(saved.get(0).getVideoLocalPath());
        assertEquals(new File(App.getContext().getVideoPath()), copy.getParentFile());
        // No tool was applied, so the saved copy must equal the input byte for byte.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void compressSaveNeedsSignInThenVip() throws Exception {
        File original = clip("original.mp4", "testsrc", 1, true);
        // Encoding at crf 40 gives a file whose bytes differ from the original, so the check below
        // shows which file was kept.
        File compressed = clip("compressed.mp4", "testsrc", 1, true, "-crf", "40");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompressSaveActivity.class)
                .putExtra("model", media(original)).putExtra("path", compressed.getPath());
        CompressSaveActivity screen = open(intent);
        View save = screen.findViewById(R.id.qib_save);
        assertTrue(tap(screen, save, 1000).getComponent().getClassName().startsWith(LOGIN));

        VideoHost.signIn(true);
        // The bytes are read before saving so the saved file can be compared with what the screen
        // was given.
        byte[] bytes = Files.readAllBytes(compressed.toPath());
        assertNull(tap(screen, save, 0));
        assertTrue(Screens.waitFor(screen::isFinishing, 10000));
        // RESULT_OK tells the screen that opened this one that the save went through.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("压缩视频已保存，可在系统相册查看", ShadowToast.getTextOfLatestToast());
        // The video folder must hold exactly one file, with the compressed clip's bytes.
        File[] kept = new File(App.getContext().getVideoPath()).listFiles();
        assertEquals(1, kept.length);
        assertArrayEquals(bytes, Files.readAllBytes(kept[0].toPath()));
    }

    @Test
    public void speedChangesASilentVideo() throws Exception {
        File video = clip("silent.mp4", "testsrc", 2, false);
        VideoEditActivity edit = VideoHost.edit(video);
        String before = working(edit);
        VideoSpeedActivity speed = tool(edit, 3);
        View ruler = speed.findViewById(R.id.speed_view);
        Screens.png(speed.getWindow().getDecorView(), "video-speed-silent");
        // Dragging from the centre to 70% of the width selects 2x, so the 2 s clip must come out
        // at about 1 s.
        drag(ruler, ruler.getWidth() / 2f, ruler.getHeight() / 2f, ruler.getWidth() * 0.7f, ruler.getHeight() / 2f);   // onto 2x
        speed.findViewById(R.id.top_bar_right_image).performClick();
        String copy = newCopy(edit, before);
        assertEquals(1.0, seconds(copy), 0.25);
        // The copy must still have no audio stream.
        assertFalse(VideoHost.hasAudio(copy));
    }

    @Test
    public void aFailedFfmpegRunShowsItsMessageAndGoesNowhere() throws Exception {
        // A text file with a video suffix makes ffmpeg fail; the model gets only a path and a
        // name.
        File notVideo = File.createTempFile("broken", ".mp4");
        Files.write(notVideo.toPath(), "not a video".getBytes());
        MediaModel m = new MediaModel();
        m.setPath(notVideo.getPath());
        m.setName(notVideo.getName());
        CompressActivity compress = open(new Intent(RuntimeEnvironment.getApplication(), CompressActivity.class)
                .putExtra("model", m));
        compress.findViewById(R.id.qib_compress).performClick();
        // The dialog must show ffmpeg's own error text, found anywhere in its views.
        assertTrue(Screens.waitFor(() -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .toString().contains("Invalid data found"), 10000));
        // After the failure no save screen is started and the compress screen stays open.
        assertNull(shadowOf(compress).getNextStartedActivityForResult());
        assertFalse(compress.isFinishing());
    }

    /** A video the platform refuses to open gives the edit screen's message instead of a tool screen. */
    @Test
    public void aVideoThatCannotBeOpenedGivesTheEditMessage() throws Exception {
        File notVideo = File.createTempFile("broken", ".mp4");
        Files.write(notVideo.toPath(), "not a video".getBytes());
        // Robolectric's metadata retriever shadow is set to throw for this file, as the platform
        // would for a file it cannot open.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.fromFile(notVideo)), new IllegalArgumentException("not media"));
        VideoEditActivity edit = VideoHost.edit(notVideo);
        ((RecyclerView) edit.findViewById(R.id.rvEdit)).getChildAt(2).performClick();
        // The message must show within 5 s as a toast.
        assertTrue(Screens.waitFor(() -> "未获取到视频信息".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // No tool screen is started.
        assertNull(shadowOf(edit).getNextStartedActivity());
    }
}
