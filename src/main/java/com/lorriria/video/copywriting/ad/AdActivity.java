/*
 * Base activity for the app's pages; it registers with EventBus when created and, if the layout
 * contains a bannerView container, shows a bottom banner no more often than the shared interval
 * allows. Gated features go through the showVip variants: they either call adCloseCallBack at once
 * when the feature is usable, or record this class in curVideoClass and hand off to AdManager's
 * login/VIP flow. The EventBus subscribers later match incoming close and user events against
 * curVideoClass, so only the page that started the flow gets adCloseCallBack or openVipCallback.
 */
package com.lorriria.video.copywriting.ad;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.base.BaseActivity;
import com.lorriria.video.copywriting.dialog.VipExpireDialog;
import com.lorriria.video.copywriting.entity.event.EventBusBean;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.model.UserEvent;
import com.lorriria.video.copywriting.loginAndVip.ui.VipCenterActivity;
import com.lorriria.video.copywriting.util.FuncSwitchUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity {

    //用来标记最后播放或跳转的视频类
    public static String curVideoClass = null;
    //保存最后一次显示Banner的时间，用来限制Banner广告不要太频繁的显示
    public static long lastShowBanner = 0L;
    //保存最后一次播放视频的时间，用来限制视频广告不要太频繁的显示
    public static long lastWatchVideo = 0L;
    //两次显示Banner广告之间的最小间隔
    public static long WatchVideoDelay = 120 * 1000L;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the banner step so the subscriber methods below are live for
        // events posted while this page is open.
        registerEventBus();
        // findViewById returns null when the current layout has no view with this id, so a page
        // gets a banner only by including that container.
        ViewGroup bannerView = findViewById(R.id.bannerView);
        if (bannerView != null) {
            showSecondPageAd(bannerView);
        }
    }

    protected void showVip() {
        FuncSwitchUtils.refreshUserStatus();
        // Records which page class asked for VIP so that a later ADCloseEvent or UserEvent reaches
        // only this page's callbacks; unlike the other variants, this one calls no feature check
        // first.
        curVideoClass = this.getClass().getName();
        AdManager.getInstance().doVipIntent(mActivity);
    }

    protected void showVip(String sysName) {
        // If the feature is already usable the VIP flow is skipped and the subclass hook runs
        // straight away, as if the ad had closed.
        if (FuncSwitchUtils.canUse(sysName)) {
            adCloseCallBack();
            return;
        }

        curVideoClass = this.getClass().getName();
        AdManager.getInstance().doVipIntent(mActivity);
    }

    protected void showVipDialog(String sysName) {
        if (FuncSwitchUtils.canUse(sysName)) {
            adCloseCallBack();
            return;
        }

        curVideoClass = this.getClass().getName();
        AdManager.getInstance().doVipIntentDialog(mActivity);
    }

    protected void showVip(int position) {
        if (FuncSwitchUtils.canUseByPosition(position, 2)) {
            adCloseCallBack();
            return;
        }

        curVideoClass = this.getClass().getName();
        AdManager.getInstance().doVipIntent(mActivity);
    }


    //展示第二页广告
    private void showSecondPageAd(ViewGroup bannerView) {
        if (!AdConfig.isShowAd || AdConfig.adDisable) {
            //广告开关关闭了，则什么都不做
            return;
        }

        if (AdConfig.isHuawei() && AdConfig.vacation == AdConfig.VACATION_OFF_WORK_NOBANNERAD) {
            //华为渠道且处于不显示Banner广告的状态
            return;
        }

        // lastShowBanner starts at 0, so the first check passes; if a banner was tried at time t,
        // a page opened at t + 60000 ms gives 60000 < 120000 and is skipped.
        if (System.currentTimeMillis() - lastShowBanner < WatchVideoDelay) {
            //离上次出现间隔太短，则什么都不做
            return;
        }

        //记录本次显示Banner的时间
        lastShowBanner = System.currentTimeMillis();
        AdManager.getInstance().setActivity(this).showBannerBottom(bannerView);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent eventBusBean) {
        // The name is cleared before the hook runs, so one close event triggers the callback once
        // even if several instances of this class are subscribed.
        if (this.getClass().getName().equals(curVideoClass)) {
            curVideoClass = null;
            adCloseCallBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doUserEvent(UserEvent eventBusBean) {
        // Unlike adClose, this leaves curVideoClass set, so every later UserEvent while the user
        // is VIP calls openVipCallback again.
        if (UserManager.getInstance().isVip() && this.getClass().getName().equals(curVideoClass)) {
            openVipCallback();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doBaseEvent(EventBusBean eventBusBean) {
        Log.d("testXX", "doEvent :" + eventBusBean.getTag());
        //VIP过期事件
        if (eventBusBean.getTag() == 99999 && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            new VipExpireDialog(mContext, R.drawable.btn_dialog_positive, integer -> {
                VipCenterActivity.show(mContext);
                return null;
            }).show();
        }
    }

    /**
     * Default no-op hooks; subclasses override them to continue the gated action after the VIP
     * flow or ad closes.
     */
    protected void adCloseCallBack() {
    }

    protected void openVipCallback() {
    }
}
