/*
 * Drives each video job end to end through the app's own screens under Robolectric, on small clips
 * that VideoHost.clip makes with ffmpeg. A test opens a screen, acts on it through the VideoHost
 * helpers pick, tap, drag and tool, and follows the Intent that screen starts into the next one.
 * Data flows from the picker to the compress or watermark screen and on to saving, or from the
 * edit screen through each tool to a new working copy. Checks look at the output files themselves
 * (length in seconds, VideoHost.maxLuma) and at the Intents, toasts and scanned paths the screens
 * leave. VideoHost.freshProcess runs before every test.
 */
package com.lorriria.video.copywriting.video;

import static com.lorriria.video.copywriting.video.VideoHost.clip;
import static com.lorriria.video.copywriting.video.VideoHost.drag;
import static com.lorriria.video.copywriting.video.VideoHost.newCopy;
import static com.lorriria.video.copywriting.video.VideoHost.open;
import static com.lorriria.video.copywriting.video.VideoHost.pick;
import static com.lorriria.video.copywriting.video.VideoHost.seconds;
import static com.lorriria.video.copywriting.video.VideoHost.tap;
import static com.lorriria.video.copywriting.video.VideoHost.tool;
import static com.lorriria.video.copywriting.video.VideoHost.working;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.activity.CompressActivity;
import com.lorriria.video.copywriting.activity.CompressSaveActivity;
import com.lorriria.video.copywriting.activity.PickerVideoActivity;
import com.lorriria.video.copywriting.activity.VideoCutActivity;
import com.lorriria.video.copywriting.activity.VideoEditActivity;
import com.lorriria.video.copywriting.activity.VideoEraserActivity;
import com.lorriria.video.copywriting.activity.VideoSpeedActivity;
import com.lorriria.video.copywriting.activity.VideoWatermarkActivity;
import com.lorriria.video.copywriting.activity.WatermarkActivity;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.loginAndVip.ui.VipCenterActivity;
import com.lorriria.video.copywriting.util.FileUtils;
import com.lorriria.video.copywriting.view.VideoEraserView;
import com.zendarel.media.picker.model.MediaModel;
import com.zendarel.media.picker.ui.MediaPickerActivity;
import com.zendarel.media.picker.utils.MediaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** One test per video job, each driving the app's own screens on clips made with ffmpeg. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoJobsTest {

    @Before
    public void freshProcess() throws Exception {
        VideoHost.freshProcess();
    }

    /** 首页's "去水印"/"视频压缩" screen: opens the picker, takes its pick back and hands it on. */
    private static PickerVideoActivity pickerScreen(String type) {
        // The "type" extra picks the job: typeCompress leads on to CompressActivity and
        // typeWatermark to WatermarkActivity, as the tests below show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerVideoActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(PickerVideoActivity.class, intent).setup().get();
    }

    private static Intent next(PickerVideoActivity screen) throws InterruptedException {
        // Returns the Intent the screen started when its next button was tapped; the tests read
        // null as nothing being started.
        return tap(screen, screen.findViewById(R.id.qib_next), 500);
    }

    @Test
    public void pickerListsVideosAndReturnsThePick() throws Exception {
        File video = clip("clip.mp4", "testsrc", 2, true);
        File picture = clip("picture.png", "testsrc", 0.1, false, "-frames:v", "1");
        // The provider lists one video and one single-frame picture, so the picker's filtering can
        // be seen in the item count.
        VideoHost.MediaStoreProvider.install(new Object[]{"video", video}, new Object[]{"images", picture});
        PickerVideoActivity screen = pickerScreen(PickerVideoActivity.typeCompress);

        // Refused permission: the picker shows its tip; leaving it picks nothing.
        screen.findViewById(R.id.iv_video).performClick();
        // The click only records the picker request, so the test builds MediaPickerActivity itself
        // from the captured Intent.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        MediaPickerActivity refused = Robolectric.buildActivity(MediaPickerActivity.class, request.intent).setup().get();
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);
        // Feeds a denial back as if the user had refused the system permission prompt.
        refused.onRequestPermissionsResult(shadowOf(refused).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_MEDIA_VIDEO}, new int[]{PackageManager.PERMISSION_DENIED});
        String tip = refused.getString(R.string.picker_permission_tip);
        assertTrue(Screens.waitFor(() -> Screens.texts(refused.getWindow().getDecorView()).contains(tip), 2000));
        refused.findViewById(R.id.picker_back).performClick();
        // Hands the picker's result back to the screen, as the framework would when the picker
        // closes.
        shadowOf(screen).receiveResult(request.intent, shadowOf(refused).getResultCode(), shadowOf(refused).getResultIntent());
        // Nothing was picked, so the next button starts nothing.
        assertNull(next(screen));

        // Granted: only the video is listed; cancelling gives no pick, tapping it gives its MediaModel.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // With index -1 the picker opens and closes without a choice, which gives the cancelled
        // result asserted below.
        MediaPickerActivity picker = pick(screen, screen.findViewById(R.id.iv_video)::performClick, -1);
        // Both files are installed but only one row is listed, so the picture is filtered out.
        assertEquals(1, ((RecyclerView) picker.findViewById(R.id.picker_recycler)).getAdapter().getItemCount());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals(View.GONE, screen.findViewById(R.id.qtv_reselection).getVisibility());
        assertNull(next(screen));

        // Index 0 picks the single listed video, and the reselection link then shows.
        pick(screen, screen.findViewById(R.id.iv_video)::performClick, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.qtv_reselection).getVisibility());
        Intent compress = next(screen);
        assertEquals(CompressActivity.class.getName(), compress.getComponent().getClassName());
        MediaModel media = compress.getParcelableExtra("model");
        assertEquals(video.getPath(), media.getPath());
        assertEquals(video.length(), media.getSize());
        // The 2-second clip must give a duration of 2000 ms, within 100 ms.
        assertEquals(2000, media.getDuration(), 100);
        assertEquals(160, media.getWidth());
        assertEquals(120, media.getHeight());
    }

    @Test
    public void compressGivesASmallerFileShowsBothSizesAndGatesTheSave() throws Exception {
        // At crf 0 libx264 encodes without loss, so the source is large and any 360p re-encode
        // should come out smaller.
        File video = clip("big.mp4", "testsrc", 2, true, "-c:v", "libx264", "-crf", "0");
        VideoHost.MediaStoreProvider.install(new Object[]{"video", video});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        VideoHost.signIn(false);
        PickerVideoActivity screen = pickerScreen(PickerVideoActivity.typeCompress);
        pick(screen, screen.findViewById(R.id.iv_video)::performClick, 0);
        CompressActivity compress = open(next(screen));

        ((RecyclerView) compress.findViewById(R.id.recycler_parameter)).getChildAt(5).performClick();   // 流畅 360p
        // The tap waits up to 60000 ms here because the compress run must finish before the save
        // screen is started; its Intent carries the output in "path".
        Intent save = tap(compress, compress.findViewById(R.id.qib_compress), 60000);
        String out = save.getStringExtra("path");
        assertTrue(new File(out).length() < video.length());
        // Compression must not change the length by more than a quarter second.
        assertEquals(seconds(video.getPath()), seconds(out), 0.25);

        CompressSaveActivity saveScreen = open(save);
        String sizes = ((TextView) saveScreen.findViewById(R.id.tv_size)).getText().toString();
        // The expected line is built from the same two size formatters, MediaUtils for the source
        // and FileUtils for the output, so any unit or rounding change in either one shows up
        // here.
        assertEquals("原视频" + MediaUtils.transformSize(video.length()) + "，压缩后" + FileUtils.getFileSizeToS(new File(out)), sizes);

        // A signed-in user without VIP is sent to the VIP centre; nothing is saved.
        assertEquals(VipCenterActivity.class.getName(),
                tap(saveScreen, saveScreen.findViewById(R.id.qib_save), 2000).getComponent().getClassName());
        // Being sent to the VIP centre leaves the save screen open.
        assertFalse(saveScreen.isFinishing());
    }

    @Test
    public void watermarkRemovalSavesANewVideoOnceFree() throws Exception {
        File video = clip("logo.mp4", "testsrc", 2, true);
        VideoHost.MediaStoreProvider.install(new Object[]{"video", video});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        VideoHost.signIn(false);
        PickerVideoActivity screen = pickerScreen(PickerVideoActivity.typeWatermark);
        pick(screen, screen.findViewById(R.id.iv_video)::performClick, 0);
        Intent intent = next(screen);
        WatermarkActivity watermark = open(intent);

        // VideoHost.prepared is handed the screen's video view and the clip path; only after it,
        // and a 300 ms pause, is the box expected to be visible.
        VideoHost.prepared(watermark.findViewById(R.id.video_view), video.getPath());
        Screens.waitFor(() -> false, 300);
        // The box view drawn over the video, checked and dragged below.
        View box = watermark.findViewById(R.id.watermark_view);
        assertEquals(View.VISIBLE, box.getVisibility());
        Screens.png(watermark.getWindow().getDecorView(), "video-watermark-box");
        // The box starts in the middle third; its bottom-right handle is dragged toward the corner.
        drag(box, box.getWidth() * 2 / 3f, box.getHeight() * 2 / 3f, box.getWidth() * 0.8f, box.getHeight() * 0.8f);
        watermark.findViewById(R.id.qib_save).performClick();
        // Saving runs ffmpeg, so the test waits up to 60 s for the screen to finish.
        assertTrue(Screens.waitFor(watermark::isFinishing, 60000));
        assertEquals("去水印视频已保存，可在系统相册查看", ShadowToast.getTextOfLatestToast());
        // The new file is found through the path handed to the media scanner, and it must lie in
        // the app's video folder and keep the source length.
        String saved = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        assertTrue(saved, saved.startsWith(App.getContext().getVideoPath() + "/"));
        assertEquals(seconds(video.getPath()), seconds(saved), 0.25);

        // The free use is spent: the next removal asks for VIP.
        WatermarkActivity again = open(intent);
        // Reopening the same Intent gives a fresh screen, but the free use spent above now sends
        // the save to the VIP centre.
        assertEquals(VipCenterActivity.class.getName(),
                tap(again, again.findViewById(R.id.qib_save), 2000).getComponent().getClassName());
        assertFalse(again.isFinishing());
    }

    @Test
    public void eachEditToolReplacesTheWorkingCopy() throws Exception {
        // A black clip has a luma of 0 everywhere, so any bright pixel found later comes from the
        // burnt-in watermark.
        File video = clip("dark.mp4", "color=c=black", 4, true);
        VideoHost.signIn(false);
        VideoEditActivity edit = VideoHost.edit(video);

        // Reverse keeps the length.
        String copy = working(edit);
        // Tool 0 reverses the video; newCopy waits for the working path to differ from copy and
        // returns the new path.
        tool(edit, 0);
        copy = newCopy(edit, copy);
        assertEquals(4, seconds(copy), 0.25);

        // Cut: the handles keep the middle half.
        VideoCutActivity cut = tool(edit, 2);
        View left = cut.findViewById(R.id.iv_cut_left);
        View right = cut.findViewById(R.id.iv_cut_right);
        // The right handle starts at the end of the track, so its x is the track length. With a
        // track of 400 px each drag moves a handle 100 px inward, leaving 200 of 400 px, so kept =
        // 4.0 × 200 / 400 = 2 s.
        float track = right.getX();
        drag(left, 1, 1, 1 + track / 4, 1);
        drag(right, 1, 1, 1 - track / 4, 1);
        // Kept is computed from where the handles actually stopped, not from the drag distance.
        double kept = 4.0 * (right.getX() - left.getX()) / track;
        cut.findViewById(R.id.top_bar_right_image).performClick();
        copy = newCopy(edit, copy);
        // Confirming the cut closes the cut screen.
        assertTrue(cut.isFinishing());
        assertEquals(kept, seconds(copy), 0.25);

        // Speed 0.5x doubles the length.
        VideoSpeedActivity speed = tool(edit, 3);
        View ruler = speed.findViewById(R.id.speed_view);
        Screens.png(speed.getWindow().getDecorView(), "video-speed");
        // Dragging the ruler from its centre to a quarter of its width selects 0.5x, so a 2 s copy
        // becomes about 4 s; the tolerance is 0.3 s.
        drag(ruler, ruler.getWidth() / 2f, ruler.getHeight() / 2f, ruler.getWidth() / 4f, ruler.getHeight() / 2f);
        speed.findViewById(R.id.top_bar_right_image).performClick();
        copy = newCopy(edit, copy);
        assertEquals(kept * 2, seconds(copy), 0.3);
        // Erasing and the watermark must both keep this length.
        double length = seconds(copy);

        // Erasing an area keeps the length. An upward drag and then a tap above and left of its end draw no area.
        VideoEraserActivity eraser = tool(edit, 4);
        View area = eraser.findViewById(R.id.eraser_view);
        // This drag ends above and left of where it starts.
        drag(area, area.getWidth() * 0.9f, area.getHeight() * 0.9f, area.getWidth() * 0.5f, area.getHeight() * 0.5f);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            area.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, area.getWidth() * 0.05f, area.getHeight() * 0.05f, 0));
        }
        // Only this downward-right drag should set the area, from 20% to 60% of the view.
        drag(area, area.getWidth() * 0.2f, area.getHeight() * 0.2f, area.getWidth() * 0.6f, area.getHeight() * 0.6f);
        // The area's left edge must sit at 20% of the view width, within 1 px, so the earlier drag
        // and tap left no trace.
        assertEquals(area.getWidth() * 0.2f, ((VideoEraserView) area).getRectF().left, 1);
        eraser.findViewById(R.id.top_bar_right_image).performClick();
        copy = newCopy(edit, copy);
        assertEquals(length, seconds(copy), 0.25);

        // Watermark: a white doodle at the top, a picture sticker, then a text sticker in the middle, burnt in.
        VideoWatermarkActivity mark = tool(edit, 1);
        View canvas = mark.findViewById(R.id.graffiti_view);
        // A horizontal stroke at 8% of the height, across the top band that the first luma check
        // crops.
        drag(canvas, canvas.getWidth() * 0.2f, canvas.getHeight() * 0.08f, canvas.getWidth() * 0.8f, canvas.getHeight() * 0.08f);
        File picture = new File(video.getParentFile(), "mark.png");
        // A single 40×40 gray frame serves as the picture sticker.
        VideoHost.run("ffmpeg", java.util.Arrays.asList("-f", "lavfi", "-i", "color=c=gray:s=40x40", "-frames:v", "1", picture.getPath()));
        // The picker is given this picture to list, and it needs READ_MEDIA_IMAGES to show it.
        VideoHost.MediaStoreProvider.install(new Object[]{"images", picture});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        VideoHost.pick(mark, () -> {
            mark.findViewById(R.id.qib_img).performClick();
            Screens.tapInDialog("确定");                // applies the doodle, then the picker opens
        }, 0);
        // The picked picture has become a sticker on the canvas.
        assertTrue(((com.lorriria.video.copywriting.view.stickers.StickerView) mark.findViewById(R.id.sticker_view)).hasSticker());
        mark.findViewById(R.id.qib_txt).performClick();
        Screens.tapInDialog("确定");                    // applies the picture, then the text dialog opens
        Dialog text = ShadowDialog.getLatestDialog();
        ((EditText) text.findViewById(R.id.et_content)).setText("水印");
        text.findViewById(R.id.qib_complete).performClick();
        // The condition never holds, so this just gives the text sticker 300 ms to be placed.
        Screens.waitFor(() -> false, 300);
        mark.findViewById(R.id.top_bar_right_image).performClick();
        Screens.tapInDialog("确定");                    // applies the text, then ffmpeg overlays the watermark
        copy = newCopy(edit, copy);
        assertEquals(length, seconds(copy), 0.25);
        // For a 160-pixel-wide frame, the first crop takes the top 20 rows holding the doodle and
        // the second takes rows 40 to 80 holding the text sticker; both must be brighter than 150
        // over black.
        assertTrue(VideoHost.maxLuma(copy, "crop=160:20:0:0") > 150);
        assertTrue(VideoHost.maxLuma(copy, "crop=160:40:0:40") > 150);
        // The "null" filter leaves the frame whole, so the source must still be black everywhere
        // and the edits must not have touched it.
        assertEquals(0, VideoHost.maxLuma(video.getPath(), "null"));

        // Saving needs VIP: a signed-in user without it is sent to the VIP centre.
        assertEquals(VipCenterActivity.class.getName(),
                tap(edit, edit.findViewById(R.id.top_bar_right_image), 2000).getComponent().getClassName());
        // The VIP redirect leaves the edit screen open.
        assertFalse(edit.isFinishing());
    }
}
