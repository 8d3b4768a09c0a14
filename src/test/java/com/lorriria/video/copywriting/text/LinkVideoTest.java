/*
 * Runs the link-extraction flow end to end on ExtractVideoActivity, with WebView and
 * MediaMetadataRetriever replaced by the two host shadows. Before each test, StandInServer is
 * started and the screen is built. A test puts share text on the clipboard, pastes and extracts
 * it, waits for VideoPreviewSaveActivity, and compares the file that screen was handed with the
 * expected bytes. Saves and shares are checked against LitePal's LinkVideoHistoryModel rows,
 * ordered by time, and against files under Movies. The playlist tests serve their own page and HLS
 * playlist from a local HttpServer on a free port, so segment order and address forms are under
 * the test's control.
 */
package com.lorriria.video.copywriting.text;

import static com.lorriria.video.copywriting.text.Steps.SERVER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.activity.ExtractVideoActivity;
import com.lorriria.video.copywriting.activity.VideoPreviewSaveActivity;
import com.lorriria.video.copywriting.entity.LinkVideoHistoryModel;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.host.StandInServer;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/** Share text with a link -> the page's video -> preview -> saved to Movies/<app name> and shared, each with a history row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PageWebViewShadow.class, FfprobeRetrieverShadow.class})
public class LinkVideoTest {
    // Built fresh before each test; extract drives its paste and extract buttons.
    private ExtractVideoActivity screen;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        screen = Robolectric.buildActivity(ExtractVideoActivity.class).setup().get();
    }

    private void extract(String shareText) {
        // Goes through the clipboard so that the paste button, not a direct setText, fills the
        // input.
        App.getContext().copyText(shareText);
        screen.findViewById(R.id.qib_paste).performClick();
        screen.findViewById(R.id.qib_extract).performClick();
    }

    private static List<LinkVideoHistoryModel> history() {
        // Oldest first, so after a save and a share, index 0 is the saved file and index 1 the
        // copy made for sharing.
        return LitePal.order("time").find(LinkVideoHistoryModel.class);
    }

    /** The preview of the video that a share link's page shows. */
    private VideoPreviewSaveActivity preview(String link, byte[] video) throws Exception {
        // The link is wrapped in surrounding share text, so picking the link out of the text is
        // exercised too.
        extract("看看这个 " + link + " 复制此链接，打开抖音");
        VideoPreviewSaveActivity preview = Steps.next(screen, VideoPreviewSaveActivity.class, 30000);
        // The path extra must name a file holding exactly the expected video bytes.
        assertArrayEquals(video, Files.readAllBytes(Paths.get(preview.getIntent().getStringExtra("path"))));
        return preview;
    }

    @Test
    public void shareTextGivesPreviewThatSavesAndSharesWithHistoryRows() throws Exception {
        Steps.signIn(true);
        // The bytes of this generated file are what the preview's file must equal.
        byte[] video = Files.readAllBytes(Steps.speechVideo(StandInServer.media("7301.mp4")).toPath());
        VideoPreviewSaveActivity preview = preview(SERVER + "share/douyin/7301", video);

        preview.findViewById(R.id.tvSaveFile).performClick();
        Screens.waitFor(() -> !history().isEmpty(), 10000);
        LinkVideoHistoryModel row = history().get(0);
        // Saved files are expected under the public Movies folder, in a subfolder named after the
        // app.
        String movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/"
                + preview.getString(R.string.app_name) + "/";
        assertTrue(row.getVideoLocalPath(), row.getVideoLocalPath().startsWith(movies));
        assertArrayEquals(video, Files.readAllBytes(Paths.get(row.getVideoLocalPath())));

        preview.findViewById(R.id.tvShareFile).performClick();
        // Sharing is expected to send ACTION_SEND with a content Uri that streams the same bytes,
        // and to add a second history row.
        Intent send = Steps.shared(preview, 10000);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        try (InputStream in = preview.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(video, in.readAllBytes());
        }
        assertTrue(Screens.waitFor(() -> history().size() == 2, 5000));
        String copy = history().get(1).getVideoLocalPath();
        // The shared copy is also kept under Movies, named like the Uri's last path segment.
        assertTrue(copy, copy.startsWith(movies) && copy.endsWith("/" + uri.getLastPathSegment()));
        // No processing dialog may still be open once the share is done.
        assertFalse(Steps.dialogTexts().contains("处理中，请稍后..."));
    }

    /** Two links give their own two videos; an id without a video gives the code's message. */
    @Test
    public void eachLinkGivesItsOwnVideo() throws Exception {
        Steps.signIn(true);
        byte[] first = Files.readAllBytes(Steps.speechVideo(StandInServer.media("7302.mp4")).toPath());
        // A second, different clip is made by ffmpeg from a test pattern and a sine tone, so the
        // two links cannot pass by yielding the same file.
        byte[] second = Files.readAllBytes(Steps.ffmpeg(StandInServer.media("7303.mp4"), "-f", "lavfi", "-i",
                "testsrc2=size=320x240:rate=25:duration=2", "-f", "lavfi", "-i", "sine=duration=2", "-c:v", "libx264",
                "-pix_fmt", "yuv420p", "-c:a", "aac").toPath());
        preview(SERVER + "share/kuaishou/7302", first);
        // Clearing between runs keeps the earlier link out of the next extraction.
        screen.findViewById(R.id.qib_clear).performClick();
        preview(SERVER + "share/bilibili/7303", second);

        screen.findViewById(R.id.qib_clear).performClick();
        extract(SERVER + "share/douyin/no-such-video");
        String message = "未获取到视频，请检查链接是否正确或者是否过期，网络是否异常！";
        Screens.waitFor(() -> Steps.dialogTexts().contains(message), 30000);
        // The dialog must carry only the message and its confirm button.
        assertEquals(List.of(message, "确定"), Steps.dialogTexts());
    }

    /** A share page of the test's own whose playlist has 12 segments, so neither file-system nor name order fits. */
    @Test
    public void playlistSegmentsAreJoinedInPlaylistOrder() throws Exception {
        // The page points at the playlist by its full address, and the playlist is served
        // unedited.
        joinsThePlaylistOf(origin -> origin + "list.m3u8?v=1", (origin, list) -> list);
    }

    /** The page names its playlist relative to itself, and the playlist has a blank line and full segment addresses. */
    @Test
    public void relativePlaylistWithFullSegmentAddressesIsJoinedWhole() throws Exception {
        joinsThePlaylistOf(origin -> "list.m3u8", (origin, list) -> list.replace("\ns3.ts", "\n" + origin + "s3.ts")
                .replace("\ns5.ts\n", "\ns5.ts\n\n"));
    }

    /** Serves the page (its video address made from the origin) and the playlist (as edited) on a port of its own. */
    private void joinsThePlaylistOf(Function<String, String> video, BiFunction<String, String, String> edit) throws Exception {
        Steps.signIn(false);
        File dir = App.getContext().getExternalFilesDir(null);
        // Cutting every 0.25 s, with a key frame forced at each cut, writes s0.ts, s1.ts and so on
        // into the external files folder. The s10.ts check below ensures there are at least 11, so
        // name order would put s10 before s2.
        Steps.ffmpeg("list.m3u8", "-i", Steps.speechVideo(Steps.local("clip.mp4")).getPath(), "-force_key_frames", "expr:gte(t,n_forced*0.25)",
                "-f", "hls", "-hls_time", "0.25", "-hls_list_size", "0", "-hls_segment_filename", dir + "/s%d.ts");
        assertTrue(new File(dir, "s10.ts").exists());
        // Port 0 lets the system choose a free port, which is read back to build the origin.
        HttpServer pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String origin = "http://127.0.0.1:" + pages.getAddress().getPort() + "/";
        byte[] page = ("<html><body><video src=\"" + video.apply(origin) + "\"></video></body></html>").getBytes(StandardCharsets.UTF_8);
        byte[] list = edit.apply(origin, Files.readString(Steps.local("list.m3u8").toPath())).getBytes(StandardCharsets.UTF_8);
        pages.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            // The path share returns the page and list.m3u8 returns the edited playlist. Any other
            // path is read as a segment file of that name from the folder.
            byte[] body = name.equals("share") ? page : name.equals("list.m3u8") ? list : Files.readAllBytes(new File(dir, name).toPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        pages.start();
        extract(origin + "share");
        VideoPreviewSaveActivity preview = Steps.next(screen, VideoPreviewSaveActivity.class, 30000);
        // Stopped only once the preview is up, since the join has to be finished by then.
        pages.stop(0);
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        // The expected bytes are the segments in numeric order s0, s1, s2 and so on, stopping at
        // the first missing number.
        for (int i = 0; new File(dir, "s" + i + ".ts").exists(); i++) {
            joined.write(Files.readAllBytes(new File(dir, "s" + i + ".ts").toPath()));
        }
        assertArrayEquals(joined.toByteArray(), Files.readAllBytes(Paths.get(preview.getIntent().getStringExtra("path"))));
    }

    @Test
    public void inputWithoutLinkOrLoginIsRefused() throws Exception {
        // Logged out so that a valid link leads to the login screen instead of an extraction.
        UserManager.getInstance().logOut();
        // An empty input is refused before any link parsing.
        screen.findViewById(R.id.qib_extract).performClick();
        assertEquals(List.of("请先输入视频链接"), Steps.dialogTexts());
        ((EditText) screen.findViewById(R.id.et_content)).setText("没有链接的文字");
        screen.findViewById(R.id.qib_extract).performClick();
        assertEquals(List.of("未解析到视频链接"), Steps.dialogTexts());
        screen.findViewById(R.id.qib_clear).performClick();
        extract(SERVER + "share/douyin/1");
        String login = shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
        // Either of the two login screens is accepted.
        assertTrue(login, login.matches(".*\\.loginAndVip\\.ui\\.Login(Index|Code)Activity"));
    }
}

