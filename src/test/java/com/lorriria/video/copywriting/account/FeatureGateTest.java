package com.lorriria.video.copywriting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorriria.video.copywriting.activity.TxtImageActivity;
import com.lorriria.video.copywriting.activity.TxtImageResultActivity;
import com.lorriria.video.copywriting.activity.VipPayActivity;
import com.lorriria.video.copywriting.databinding.ActivityTxtImageBinding;
import com.lorriria.video.copywriting.host.Screens;
import com.lorriria.video.copywriting.host.StandInServer;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.model.User;
import com.lorriria.video.copywriting.loginAndVip.ui.LoginCodeActivity;
import com.lorriria.video.copywriting.loginAndVip.ui.VipCenterActivity;
import com.lorriria.video.copywriting.util.FuncSwitchUtils;
import com.zendarel.media.picker.model.MediaModel;
import com.zendarel.media.picker.ui.MediaPickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** One free use per feature for non-VIP users, then login or the pay sheet; VIP status follows the server. */
@RunWith(RobolectricTestRunner.class)
public class FeatureGateTest {

    @After
    public void signOut() {
        UserManager.getInstance().logOut(); // leave no user (VIP or not) to the next test
    }

    private static File picture() throws Exception {
        StandInServer.start();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ocr_sample.png");
        try (InputStream in = new URL("http://127.0.0.1:" + StandInServer.PORT + "/media/ocr_sample.png").openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** 图片提取文字: pick the picture, tap 下一步; returns the screen the app opens next. */
    private static Intent extractText(File picture) throws Exception {
        TxtImageActivity screen = Robolectric.buildActivity(TxtImageActivity.class).setup().get();
        ActivityTxtImageBinding b = ActivityTxtImageBinding.bind(Acct.root(screen));
        b.qiv2Img.performClick();
        Intent picker = Acct.nextStarted(screen);
        MediaModel media = new MediaModel();
        media.setPath(picture.getPath());
        media.setType(MediaModel.TYPE_IMAGE);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(MediaPickerActivity.EXTRA_MEDIA, media));
        b.qibNext.performClick();
        return Acct.nextStarted(screen);
    }

    /** A signed-in non-VIP user extracts once for free; the second time the pay sheet opens. */
    @Test
    public void secondUseOfGatedFeatureOpensPaySheet() throws Exception {
        Acct.signInNewUser();
        File picture = picture();
        assertEquals(TxtImageResultActivity.class.getName(), extractText(picture).getComponent().getClassName());
        assertEquals(VipPayActivity.class.getName(), extractText(picture).getComponent().getClassName());
    }

    /** The count is per feature, and a signed-out user who used it up is sent to login. */
    @Test
    public void freeUseIsPerFeatureThenLogin() throws Exception {
        File picture = picture();
        UserManager.getInstance().logOut();
        assertTrue(FuncSwitchUtils.canUse(FuncSwitchUtils.funcTxtImage));
        FuncSwitchUtils.addUseCount(FuncSwitchUtils.funcTxtImage);
        assertFalse(FuncSwitchUtils.canUse(FuncSwitchUtils.funcTxtImage));
        assertTrue(FuncSwitchUtils.canUse(FuncSwitchUtils.funcTxtVideo));
        assertEquals(LoginCodeActivity.class.getName(), extractText(picture).getComponent().getClassName());
    }

    /** Each gate check asks the server: a VIP granted there is taken over; a lapsed one gets the VIP-expired notice. */
    @Test
    public void vipFollowsServerAndLapseShowsNotice() throws Exception {
        User user = Acct.signInNewUser();
        Acct.setVip(user.getUsername(), 1);
        FuncSwitchUtils.canUse(FuncSwitchUtils.funcTxtLink);
        assertTrue(Screens.waitFor(() -> UserManager.getInstance().isVip(), 15000));

        TxtImageActivity screen = Robolectric.buildActivity(TxtImageActivity.class).setup().get();
        Acct.setVip(user.getUsername(), 0);
        assertTrue(FuncSwitchUtils.canUse(FuncSwitchUtils.funcTxtLink)); // the cached state, until the server answers
        Acct.waitDialog("会员已到期");
        assertFalse(UserManager.getInstance().isVip());
        Screens.tapInDialog("立即续费");
        assertEquals(VipCenterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
