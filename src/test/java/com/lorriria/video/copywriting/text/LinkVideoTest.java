package com.lorriria.video.copywriting.text;

import static com.lorriria.video.copywriting.text.Steps.SERVER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** T1: share text with a link -> the page's video -> preview -> saved to Movies/<app name> with a history row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PageWebViewShadow.class, FfprobeRetrieverShadow.class})
public class LinkVideoTest {
    private ExtractVideoActivity screen;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        screen = Robolectric.buildActivity(ExtractVideoActivity.class).setup().get();
    }

    private void extract(String shareText) {
        App.getContext().copyText(shareText);
        screen.findViewById(R.id.qib_paste).performClick();
        screen.findViewById(R.id.qib_extract).performClick();
    }

    @Test
    public void shareTextGivesPreviewThatSavesWithHistoryRow() throws Exception {
        Steps.signIn(true);
        extract("看看这个 " + SERVER + "share/douyin/7301 复制此链接，打开抖音");
        VideoPreviewSaveActivity preview = Steps.next(screen, VideoPreviewSaveActivity.class, 30000);
        byte[] video = Steps.http("media/sample.mp4", null);
        assertArrayEquals(video, Files.readAllBytes(Paths.get(preview.getIntent().getStringExtra("path"))));

        preview.findViewById(R.id.tvSaveFile).performClick();
        Screens.waitFor(() -> !LitePal.order("time").find(LinkVideoHistoryModel.class).isEmpty(), 10000);
        LinkVideoHistoryModel row = LitePal.order("time").find(LinkVideoHistoryModel.class).get(0);
        String movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/"
                + preview.getString(R.string.app_name) + "/";
        assertTrue(row.getVideoLocalPath(), row.getVideoLocalPath().startsWith(movies));
        assertArrayEquals(video, Files.readAllBytes(Paths.get(row.getVideoLocalPath())));
    }

    /** A share page of the test's own whose playlist has 12 segments, so neither file-system nor name order fits. */
    @Test
    public void playlistSegmentsAreJoinedInPlaylistOrder() throws Exception {
        Steps.signIn(false);
        File dir = App.getContext().getExternalFilesDir(null);
        Steps.ffmpeg("list.m3u8", "-i", Steps.media("sample.mp4").getPath(), "-force_key_frames", "expr:gte(t,n_forced*0.25)",
                "-f", "hls", "-hls_time", "0.25", "-hls_list_size", "0", "-hls_segment_filename", dir + "/s%d.ts");
        assertTrue(new File(dir, "s10.ts").exists());
        HttpServer pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String origin = "http://127.0.0.1:" + pages.getAddress().getPort() + "/";
        byte[] page = ("<html><body><video src=\"" + origin + "list.m3u8?v=1\"></video></body></html>").getBytes(StandardCharsets.UTF_8);
        pages.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            byte[] body = name.equals("share") ? page : Files.readAllBytes(new File(dir, name).toPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        pages.start();
        extract(origin + "share");
        VideoPreviewSaveActivity preview = Steps.next(screen, VideoPreviewSaveActivity.class, 30000);
        pages.stop(0);
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (int i = 0; new File(dir, "s" + i + ".ts").exists(); i++) {
            joined.write(Files.readAllBytes(new File(dir, "s" + i + ".ts").toPath()));
        }
        assertArrayEquals(joined.toByteArray(), Files.readAllBytes(Paths.get(preview.getIntent().getStringExtra("path"))));
    }

    @Test
    public void pageWithoutVideoEndsInTheCodesMessage() throws Exception {
        Steps.signIn(false);
        extract(SERVER + "m/privacy_policy.html");
        String message = "未获取到视频，请检查链接是否正确或者是否过期，网络是否异常！";
        Screens.waitFor(() -> Steps.dialogTexts().contains(message), 30000);
        assertEquals(List.of(message, "确定"), Steps.dialogTexts());
    }

    @Test
    public void inputWithoutLinkOrLoginIsRefused() throws Exception {
        UserManager.getInstance().logOut();
        screen.findViewById(R.id.qib_extract).performClick();
        assertEquals(List.of("请先输入视频链接"), Steps.dialogTexts());
        ((EditText) screen.findViewById(R.id.et_content)).setText("没有链接的文字");
        screen.findViewById(R.id.qib_extract).performClick();
        assertEquals(List.of("未解析到视频链接"), Steps.dialogTexts());
        screen.findViewById(R.id.qib_clear).performClick();
        extract(SERVER + "share/douyin/1");
        String login = shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
        assertTrue(login, login.matches(".*\\.loginAndVip\\.ui\\.Login(Index|Code)Activity"));
    }
}

