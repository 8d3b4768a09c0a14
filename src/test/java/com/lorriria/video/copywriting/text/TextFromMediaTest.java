package com.lorriria.video.copywriting.text;

import static com.lorriria.video.copywriting.text.Steps.SERVER;
import static com.lorriria.video.copywriting.text.Steps.SPOKEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.activity.MainActivity;
import com.lorriria.video.copywriting.activity.TxtAudioActivity;
import com.lorriria.video.copywriting.activity.TxtImageActivity;
import com.lorriria.video.copywriting.activity.TxtImageResultActivity;
import com.lorriria.video.copywriting.activity.TxtLinkActivity;
import com.lorriria.video.copywriting.activity.TxtResultActivity;
import com.lorriria.video.copywriting.activity.TxtVideoActivity;
import com.lorriria.video.copywriting.base.ExtractText;
import com.lorriria.video.copywriting.entity.ToTextRecordModel;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.host.StandInServer;
import com.lorriria.video.copywriting.loginAndVip.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Link, video, audio and picture to text, each ending in its result screen; the rules under them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PageWebViewShadow.class, FfprobeRetrieverShadow.class})
public class TextFromMediaTest {
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        UserManager.getInstance().logOut();
        // MediaInfo(3000, 0): every source lasts 3000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private static String text(Activity screen) {
        // The link, video, audio and picture result screens all show their text in et_content.
        return ((EditText) screen.findViewById(R.id.et_content)).getText().toString();
    }

    @Test
    public void linkGivesTheSpokenTextOfItsVideo() throws Exception {
        // The file named after the link's last segment is overwritten with the speech video, so
        // the shared link leads to a clip that says SPOKEN.
        Steps.speechVideo(StandInServer.media("64f0.mp4"));
        TxtLinkActivity screen = Robolectric.buildActivity(TxtLinkActivity.class).setup().get();
        // The clipboard holds a whole share message, so the pasted text has the link inside
        // surrounding words.
        App.getContext().copyText("【小红书】" + SERVER + "share/xiaohongshu/64f0 点击链接直接打开");
        screen.findViewById(R.id.qib_paste).performClick();
        screen.findViewById(R.id.qib_extract).performClick();
        TxtResultActivity result = Steps.next(screen, TxtResultActivity.class, 60000);
        assertEquals(SPOKEN, text(result));
    }

    @Test
    public void videoGivesItsTextInResultScreenAndCopywritingTab() throws Exception {
        TxtVideoActivity screen = Robolectric.buildActivity(TxtVideoActivity.class).setup().get();
        // 3000 ms matches the 3 s test video built by speechVideo.
        Steps.pick(screen, screen.findViewById(R.id.iv_video), Steps.speechVideo(Steps.local("speech.mp4")), 3000);
        screen.findViewById(R.id.qib_extract).performClick();
        assertEquals(SPOKEN, text(Steps.next(screen, TxtResultActivity.class, 60000)));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        RecyclerView records = main.findViewById(R.id.recycler_copywriting);
        // The extraction is kept as a record, so a freshly built MainActivity must show the spoken
        // text in its copywriting list within 5 s.
        assertTrue(Screens.waitFor(() -> Screens.texts(records).contains(SPOKEN), 5000));
    }

    /** Picks the audio and taps 提取文案. */
    private static TxtAudioActivity extractAudio(File audio, long duration) {
        TxtAudioActivity screen = Robolectric.buildActivity(TxtAudioActivity.class).setup().get();
        Steps.pick(screen, screen.findViewById(R.id.iv_audio), audio, duration);
        screen.findViewById(R.id.qib_extract).performClick();
        return screen;
    }

    /** A 35 s audio that says the words at its start and again after 31 s; its text. */
    private static TxtResultActivity textOf35sAudio() throws Exception {
        // The same speech input is used first and third, with 29.5 s of silence between, so the
        // second copy starts past the 30 s mark.
        String[] speech = {"-f", "s16le", "-ar", "16000", "-ac", "1", "-i", Steps.SPEECH};
        List<String> args = new ArrayList<>(List.of(speech));
        args.addAll(List.of("-f", "lavfi", "-i", "anullsrc=r=16000:cl=mono:d=29.5"));
        args.addAll(List.of(speech));
        // concat joins the three audio inputs in order into one audio stream (v=0, a=1), resampled
        // to 44.1 kHz; the .mp3 name picks the container.
        args.addAll(List.of("-filter_complex", "[0][1][2]concat=n=3:v=0:a=1", "-ar", "44100"));
        File audio = Steps.ffmpeg("long.mp3", args.toArray(new String[0]));
        // 35000 ms is the duration the picker reports, above the 30 s limit.
        return Steps.next(extractAudio(audio, 35000), TxtResultActivity.class, 60000);
    }

    @Test
    public void audioOfNonVipIsCutTo30s() throws Exception {
        TxtResultActivity result = textOf35sAudio();
        // Only the first copy is inside 30 s, so a non-VIP gets SPOKEN once plus the notice on the
        // screen.
        assertEquals(SPOKEN, text(result));
        assertTrue(Screens.texts(result.getWindow().getDecorView())
                .contains("非会员只展示前30s的内容，开通会员后重新提取方可展示全部内容"));
    }

    @Test
    public void audioOfVipIsNotCut() throws Exception {
        Steps.signIn(true);
        TxtResultActivity result = textOf35sAudio();
        // A VIP gets both copies, joined by a single space, and the loading view must be gone.
        assertEquals(SPOKEN + " " + SPOKEN, text(result));
        assertFalse(result.findViewById(R.id.loadingView).isShown());
    }

    @Test
    public void audioWithoutSpeechEndsInTheEmptyResult() throws Exception {
        // A 300 Hz tone has no speech, so recognition finds no words.
        extractAudio(Steps.ffmpeg("tone.mp3", "-f", "lavfi", "-i", "sine=frequency=300:duration=3"), 3000);
        Screens.waitFor(() -> Steps.dialogTexts().contains("未提取到文字内容"), 30000);
        // The dialog must hold exactly the message and its button, nothing else.
        assertEquals(List.of("未提取到文字内容", "确定"), Steps.dialogTexts());
    }

    /** The picture is over 5 MB (an uncompressed PNG), so it is compressed before recognition. */
    @Test
    public void largePictureGivesItsPrintedWords() throws Exception {
        // Padding to 1500x1500 with compression level 0 makes a PNG large enough to pass 5 * 1024
        // * 1024 = 5,242,880 bytes, which the next line checks.
        File picture = Steps.ffmpeg("big.png", "-i", Steps.media("ocr_sample.png").getPath(), "-vf",
                "pad=1500:1500:0:0:white", "-compression_level", "0");
        assertTrue(picture.length() > 5 * 1024 * 1024);
        TxtImageActivity screen = Robolectric.buildActivity(TxtImageActivity.class).setup().get();
        Steps.pick(screen, screen.findViewById(R.id.qiv2_img), picture, 0);
        screen.findViewById(R.id.qib_next).performClick();
        TxtImageResultActivity result = Steps.next(screen, TxtImageResultActivity.class, 60000);
        // The text itself is the failure message, so a miss shows what was read.
        assertTrue(text(result), text(result).contains("Hello Stand-in OCR 2024"));
    }

    @Test
    public void pictureOutsideTheSizeRuleIsRefused() throws Exception {
        // A 10x2000 picture has a shortest side of 10 px, below the 15 px the refusal names.
        File thin = Steps.ffmpeg("thin.png", "-f", "lavfi", "-i", "color=white:size=10x2000", "-frames:v", "1");
        TxtImageActivity screen = Robolectric.buildActivity(TxtImageActivity.class).setup().get();
        Steps.pick(screen, screen.findViewById(R.id.qiv2_img), thin, 0);
        screen.findViewById(R.id.qib_next).performClick();
        // More than one text means the dialog shows both its message and its button.
        Screens.waitFor(() -> Steps.dialogTexts().size() > 1, 5000);
        assertEquals(List.of("图片大小不超过5M，最短边至少15px，最长边最大8192px，支持jpg/jpeg/png/bmp格式", "确定"), Steps.dialogTexts());
    }

    /** ExtractText.extract: no record or a 30 s crop is recognised again, a done one is reused, a queued one is asked for. */
    @Test
    public void recordLifeCycle() throws Exception {
        TxtAudioActivity host = Robolectric.buildActivity(TxtAudioActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        ExtractText extract = new ExtractText(host, host.findViewById(R.id.topBar));
        // extractBefore logs a fresh recognition; doExtractSuccess logs the record's text, so
        // calls shows which path each extract took.
        extract.setListener(new ExtractText.ExtractTextListener() {
            @Override
            public void extractBefore() {
                calls.add("recognise");
            }

            @Override
            public void doExtractSuccess() {
                calls.add(extract.getRecordModel().getText());
            }
        });
        // No record exists for this path, so it is recognised.
        extract.extract("/sdcard/new.mp3");
        // Status 2 with text is reused: only its text is logged.
        extract.extract(record("/sdcard/done.mp3", 2, 0, false, "已有文字"));
        // Same status, but the 30 s crop flag forces a new recognition.
        extract.extract(record("/sdcard/crop.mp3", 2, 0, true, "前30秒的文字"));
        extract.extract(record("/sdcard/queued.mp3", 1, createTask(SERVER + "media/" + Steps.speech(StandInServer.media("speech.mp3")).getName()), false, ""));
        Screens.waitFor(() -> calls.size() == 4, 10000);
        // One entry per extract call, in call order.
        assertEquals(List.of("recognise", "已有文字", "recognise", SPOKEN), calls);
        // Once the queued task answers, its record moves from status 1 to 2.
        assertEquals(2, LitePal.where("path=?", "/sdcard/queued.mp3").findFirst(ToTextRecordModel.class).getStatus());
    }

    /** A dropped network while the ASR task is made or asked for ends the loading, and a queued task stays queued. */
    @Test
    public void networkErrorsOnTheAsrTaskEndTheLoadingAndKeepTheQueuedTask() throws Exception {
        Steps.signIn(true);
        StandInServer.offline("Task");
        TxtAudioActivity screen = extractAudio(Steps.speech(Steps.local("hours.mp3")), 3 * 3600 * 1000L);
        assertTrue(Screens.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> Screens.texts(d.getWindow().getDecorView()).contains("提取失败")), 30000));
        // No dialog may still be showing the loading text after the failure.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                && Screens.texts(d.getWindow().getDecorView()).contains("正在提取文案")));

        // A queued record whose query also meets the dropped network.
        String queued = record("/sdcard/queued.mp3", 1, 77, false, "");
        new ExtractText(screen, screen.findViewById(R.id.topBar)).extract(queued);
        assertTrue(Screens.waitFor(() -> Steps.dialogTexts().contains("查询提取失败"), 10000));
        // The failed query leaves the record at status 1, still queued.
        assertEquals(1, LitePal.where("path=?", queued).findFirst(ToTextRecordModel.class).getStatus());
    }

    private static String record(String path, int status, long taskId, boolean crop, String text) {
        ToTextRecordModel model = new ToTextRecordModel();
        model.setPath(path);
        model.setStatus(status);
        model.setTaskId(taskId);
        model.set30sCrop(crop);
        model.setText(text);
        // The row is saved so ExtractText finds it by path; the path is returned for
        // extract(String).
        model.save();
        return path;
    }

    /** A Tencent ASR task made on the stand-in the way CreateRecTask makes it. */
    private static long createTask(String url) throws Exception {
        // A JSON POST to the server root with the X-TC-Action header.
        String reply = new String(Steps.http("", "{\"Url\":\"" + url + "\"}", "X-TC-Action", "CreateRecTask",
                "Content-Type", "application/json"), StandardCharsets.UTF_8);
        // The regex replaces the whole reply with the digits after "TaskId", so a reply containing
        // "TaskId": 42 gives 42; with no TaskId the rest is not digits and parseLong throws.
        return Long.parseLong(reply.replaceAll(".*\"TaskId\": *(\\d+).*", "$1"));
    }
}
