/*
 * Covers the record screens over rows written straight into LitePal: the link-video history grid,
 * the text result screen and its player, and the 文案 tab of MainActivity. Each test starts
 * StandInServer, logs out, and has ShadowMediaPlayer report 3000 ms media by default. Helpers save
 * the rows, Robolectric drives the screens, and results are read back from LitePal, the clipboard,
 * dialog texts and started activities.
 */
package com.lorriria.video.copywriting.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.activity.CopywritingActivity;
import com.lorriria.video.copywriting.activity.LinkVideoHistoryActivity;
import com.lorriria.video.copywriting.activity.MainActivity;
import com.lorriria.video.copywriting.activity.SimplePlayerActivity;
import com.lorriria.video.copywriting.activity.TxtResultActivity;
import com.lorriria.video.copywriting.adapter.CopywritingAdapter;
import com.lorriria.video.copywriting.entity.CopywritingModel;
import com.lorriria.video.copywriting.entity.LinkVideoHistoryModel;
import com.lorriria.video.copywriting.entity.ToTextRecordModel;
import com.lorriria.video.copywriting.fragment.CopywritingFragment;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.host.StandInServer;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.ui.VipCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Extraction history, the result screen (copy, export, kept record), the 文案 tab. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        UserManager.getInstance().logOut();
        // Every media source reports a 3000 ms duration and no preparation delay unless a test
        // installs its own provider.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private static void history(String path, long time) {
        LinkVideoHistoryModel model = new LinkVideoHistoryModel(path, false);
        model.setTime(time);
        model.save();
    }

    private static List<String> historyPaths() {
        List<String> paths = new ArrayList<>();
        // Newest first, so the lists compared below read newer before older.
        LitePal.order("time desc").find(LinkVideoHistoryModel.class).forEach(m -> paths.add(m.getVideoLocalPath()));
        return paths;
    }

    @Test
    public void historyPlaysDropsMissingFileRowAndDeletesSelected() throws Exception {
        String older = Steps.speechVideo(Steps.local("clip.mp4")).getPath();
        // A second copy gives the newest row a real file of its own.
        String newer = Files.copy(Paths.get(older), Paths.get(older + ".2.mp4")).toString();
        history(older, 1000);
        // This row's file does not exist; at time 2000 it sits second in the grid.
        history("/sdcard/Movies/gone.mp4", 2000);
        history(newer, 3000);
        LinkVideoHistoryActivity screen = Robolectric.buildActivity(LinkVideoHistoryActivity.class).setup().visible().get();
        RecyclerView grid = screen.findViewById(R.id.rvVideoHistory);

        Steps.row(grid, 0).performClick();
        // Row 0 is the newest row, time 3000; clicking it starts the player with that path in
        // rawId.
        assertEquals(newer, Steps.started(screen, SimplePlayerActivity.class, 1000).getStringExtra("rawId"));

        // Row 1 is the missing-file row; clicking it offers to delete the record, after which only
        // the two real files remain.
        Steps.row(grid, 1).performClick();
        Screens.tapInDialog("删除记录");
        assertEquals(List.of(newer, older), historyPaths());

        // Edit mode makes rows selectable. Selecting row 1, now the older file, and deleting it
        // leaves only the newer one in both the table and the adapter.
        Screens.find(screen.findViewById(R.id.topBar), "编辑").performClick();
        Steps.row(grid, 1).findViewById(R.id.ivCheck).performClick();
        screen.findViewById(R.id.tvDelete).performClick();
        Screens.tapInDialog("删除");
        assertEquals(List.of(newer), historyPaths());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void resultScreenKeepsOneRecordAndCopiesAndExportsForVipOnly() throws Exception {
        ToTextRecordModel record = new ToTextRecordModel();
        record.setPath(Steps.speech(Steps.local("speech.mp3")).getPath());
        record.setStatus(2);
        record.setText("音频里的文案");
        // The record is saved before the screen is built because the screen is given only its path
        // as the extra.
        record.save();
        TxtResultActivity screen = Robolectric.buildActivity(TxtResultActivity.class, new Intent(App.getContext(),
                TxtResultActivity.class).putExtra("path", record.getPath()).putExtra("txt_type", 4)).setup().get();
        // Sign-in state is read at click time: on the same screen, a non-VIP copy opens
        // VipCenterActivity, and the copy succeeds once signed in as VIP.
        Steps.signIn(false);
        screen.findViewById(R.id.qib_copy).performClick();
        Steps.started(screen, VipCenterActivity.class, 1000);

        Steps.signIn(true);
        screen.findViewById(R.id.qib_copy).performClick();
        assertEquals("音频里的文案", App.getContext().getCopyText());
        screen.findViewById(R.id.qib_export).performClick();
        Screens.waitFor(() -> Steps.dialogTexts().toString().contains("文档保存路径"), 5000);
        List<CopywritingModel> kept = LitePal.order("time").find(CopywritingModel.class);
        // Copying and exporting together keep a single CopywritingModel row, whose type is the
        // txt_type 4 given to the screen.
        assertEquals(1, kept.size());
        assertEquals(4, kept.get(0).getType());
        String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/"
                + screen.getString(R.string.app_name) + "/";
        // The document goes under Documents plus the app name and holds the text in UTF-8.
        assertTrue(kept.get(0).getDocPath(), kept.get(0).getDocPath().startsWith(folder));
        assertEquals("音频里的文案", new String(Files.readAllBytes(Paths.get(kept.get(0).getDocPath())), "UTF-8"));
        Screens.tapInDialog("确定");
        // Confirming the path dialog shares the file as a content Uri ending in .txt.
        Uri txt = Steps.shared(screen, 5000).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(txt.toString(), txt.toString().startsWith("content://") && txt.toString().endsWith(".txt"));
    }

    /** The page's player is moved only once prepared, and is released with the page. */
    @Test
    public void resultPlayerSeeksOnlyWhenPreparedAndGoesWithThePage() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // ASSERT makes any call made in the wrong player state fail the test, so an early seek
            // would show up.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            players.add(shadow);
        });
        // A 500 ms preparation delay keeps the player unprepared for a while after setup. Idling
        // the main looper for 1 s lets preparation finish before the pause and resume.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 500));
        ToTextRecordModel record = new ToTextRecordModel();
        record.setPath(Steps.speech(Steps.local("speech.mp3")).getPath());
        record.setStatus(2);
        record.setText("音频里的文案");
        record.save();
        ActivityController<TxtResultActivity> page = Robolectric.buildActivity(TxtResultActivity.class, new Intent(App.getContext(),
                TxtResultActivity.class).putExtra("path", record.getPath()).putExtra("txt_type", 4)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Pause and resume run while the player is prepared, and its state must stay PREPARED.
        page.pause().resume();
        assertEquals(ShadowMediaPlayer.State.PREPARED, players.get(0).getState());
        // Destroying the page must release the player, which moves it to END.
        page.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    private static void copywriting(String text, int type, int teleprompter, long time) {
        CopywritingModel model = new CopywritingModel();
        model.setText(text);
        model.setType(type);
        model.setTeleprompter(teleprompter);
        model.setTime(time);
        model.save();
    }

    private static List<String> shown(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        ((CopywritingAdapter) list.getAdapter()).getData().forEach(m -> shown.add(m.getText()));
        return shown;
    }

    @Test
    public void copywritingTabFiltersCopiesDeletesAndOpensRecords() throws Exception {
        List<String> texts = List.of("音频文案", "图片文案", "视频文案", "链接文案", "提词器台本");
        for (int i = 0; i < texts.size(); i++) {
            // Types run from 4 down to 0 and times from 1000 down to 996. Only the last row, type
            // 0, is a teleprompter script, and the tab is expected not to list it.
            copywriting(texts.get(i), 4 - i, i == 4 ? 1 : 0, 1000 - i);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The last CopywritingFragment found supplies the view; other fragments leave the
            // previous value in place.
            tab = f instanceof CopywritingFragment ? f.getView() : tab;
        }
        RecyclerView list = tab.findViewById(R.id.recycler_copywriting);
        RecyclerView types = tab.findViewById(R.id.rv_record_type);
        assertTrue(Screens.waitFor(() -> shown(list).equals(texts.subList(0, 4)), 5000));

        // Filter row 3 is expected to show only the type-3 text.
        Steps.row(types, 3).performClick();
        assertTrue(Screens.waitFor(() -> shown(list).equals(List.of("图片文案")), 5000));
        // tv_item4 copies the row's text, and tv_item5 deletes the row once the dialog is
        // confirmed.
        Steps.row(list, 0).findViewById(R.id.tv_item4).performClick();
        assertEquals("图片文案", App.getContext().getCopyText());
        Steps.row(list, 0).findViewById(R.id.tv_item5).performClick();
        Screens.tapInDialog("确定");

        // Filter row 0 shows every type, so the three remaining texts appear newest first, at
        // times 1000, 998 and 997.
        Steps.row(types, 0).performClick();
        assertTrue(Screens.waitFor(() -> shown(list).equals(List.of("音频文案", "视频文案", "链接文案")), 5000));
        // Row 1 is 视频文案, which opens in CopywritingActivity.
        Steps.row(list, 1).performClick();
        CopywritingActivity detail = Steps.next(main, CopywritingActivity.class, 1000);
        assertEquals("视频文案", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());

        Screens.find(tab.findViewById(R.id.topBar), "编辑").performClick();
        // Selecting all picks the three listed rows. The teleprompter row is not among them, so it
        // is the only row left.
        tab.findViewById(R.id.tv_all).performClick();
        tab.findViewById(R.id.tv_del).performClick();
        assertEquals("确定删除选中的3条文案吗？", Steps.dialogTexts().get(0));
        Screens.tapInDialog("确定");
        List<String> left = new ArrayList<>();
        LitePal.order("time").find(CopywritingModel.class).forEach(m -> left.add(m.getText()));
        assertEquals(List.of("提词器台本"), left);
    }
}
