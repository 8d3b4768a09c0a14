/*
 * Launch screen that loads ad settings from the server, initializes the ad SDK, optionally shows a
 * splash ad, and then opens MainActivity and closes itself. When ads are enabled, init runs
 * queryAdIdByPackage, which retries on error and then calls showMain; showMain waits 500 ms,
 * initializes the SDK and either calls loadSplashAd or goes straight to goToMainActivity. The
 * static fields of AdConfig and LoginConfig carry the server's answer into these later steps. Load
 * failure, render failure, SDK init failure and ad close all end in goToMainActivity, where
 * analytics are fully initialized.
 */
package com.lorriria.video.copywriting.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.ad.AdActivity;
import com.lorriria.video.copywriting.ad.AdConfig;
import com.lorriria.video.copywriting.ad.TTAdManagerHolder;
import com.lorriria.video.copywriting.ad.UIUtils;
import com.lorriria.video.copywriting.base.BaseActivity;
import com.lorriria.video.copywriting.databinding.ActivityLauncherBinding;
import com.lorriria.video.copywriting.loginAndVip.LoginConfig;
import com.lorriria.video.copywriting.loginAndVip.MobileLogin;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.model.AdConfigModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import rxhttp.wrapper.param.RxHttp;

/**
 * 开场界面
 */
public class LauncherActivity extends BaseActivity {
    /**
     * Assigned by LauncherActivity_ViewBinding from the view with id splash_container.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;



    @Override
    protected View getContentView() {
        return ActivityLauncherBinding.inflate(LayoutInflater.from(mContext)).getRoot();
    }

    @Override
    protected void init() {
        // 应用已在运行、本页面被带到前台时直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        UserManager.getInstance().initUser(false);
        // Resets the static ad timestamps in AdActivity to zero each time the launcher runs.
        AdActivity.lastWatchVideo = 0;
        AdActivity.lastShowBanner = 0;
        if (LoginConfig.ShowQQ) {
            LoginConfig.getQQ();
        }
        // With ads off, the server query is skipped; showMain(false) still initializes the SDK but
        // never loads a splash.
        if (AdConfig.isShowAd) {
            queryAdIdByPackage();
        } else {
            showMain(false);
        }
    }

    /**
     * Counts query attempts: it starts at 1, errors at counts 1 and 2 trigger a retry, and an
     * error at count 3 gives up, so at most three requests are sent before showMain runs.
     */
    private int loadCount = 1;

    private void queryAdIdByPackage() {
        // The package name is the app id, a dot and the channel, for example
        // "com.lorriria.video.copywriting.huawei".
        RxHttp.postForm("api/queryAdIdByPackage")
                .add("packageName", "com.lorriria.video.copywriting" + "." + App.getContext().getString(R.string.channel))
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        System.out.println(adConfigModel);
                        // Ad ids and the per-channel flag are applied only for code 200 with
                        // status 1; otherwise the ids keep their earlier values and only closeAd
                        // decides adDisable.
                        if (adConfigModel.getCode() == 200 && 1 == adConfigModel.getStatus()) {
                            AdConfig.setAdAppId(adConfigModel.getAdAppId());
                            AdConfig.setSplashCodeId(adConfigModel.getSplashCodeId());
                            AdConfig.setVideoCodeId(adConfigModel.getVideoCodeId());
                            AdConfig.setDialogCodeId(adConfigModel.getDialogCodeId());
                            AdConfig.setBannerCodeId(adConfigModel.getBannerCodeId());
                            // For the build's channel, adDisable becomes true when that channel's
                            // field equals "1.5.1" ignoring case, false otherwise; a channel not
                            // listed leaves it unchanged, and closeAd == 1 below forces it true
                            // regardless.
                            switch (App.getContext().getString(R.string.channel)) {
                                case "three":
                                    AdConfig.adDisable = "1.5.1".equalsIgnoreCase(adConfigModel.getThree());
                                    break;
                                case "tecent":
                                    AdConfig.adDisable = "1.5.1".equalsIgnoreCase(adConfigModel.getTencent());
                                    break;
                                case "huawei":
                                    AdConfig.adDisable = "1.5.1".equalsIgnoreCase(adConfigModel.getHuawei());
                                    break;
                                case "xiaomi":
                                    AdConfig.adDisable = "1.5.1".equalsIgnoreCase(adConfigModel.getXiaomi());
                                    break;
                                case "oppo":
                                    AdConfig.adDisable = "1.5.1".equalsIgnoreCase(adConfigModel.getOppo());
                                    break;
                                case "vivo":
                                    AdConfig.adDisable = "1.5.1".equalsIgnoreCase(adConfigModel.getVivo());
                                    break;
                                case "baidu":
                                    AdConfig.adDisable = "1.5.1".equalsIgnoreCase(adConfigModel.getBaidu());
                                    break;
                                case "honor":
                                    AdConfig.adDisable = "1.5.1".equalsIgnoreCase(adConfigModel.getHonor());
                                    break;
                            }
                            if (adConfigModel.getCloseAd() == 1) {
                                AdConfig.adDisable = true;
                            }
                            AdConfig.vacation = adConfigModel.getVacationNormal();
                            // A server value of 1 hides the splash ad; any other value shows it.
                            AdConfig.isShowSplashAd = adConfigModel.getIsShowSplashAd() != 1;
                            // The server's analytics id replaces the built-in one only if longer
                            // than five characters; a null or shorter value keeps the default.
                            if (adConfigModel.getUmengId() != null && adConfigModel.getUmengId().length() > 5) {
                                LoginConfig.UmengId = adConfigModel.getUmengId();
                            }

                        } else {
                            AdConfig.adDisable = 1 == adConfigModel.getCloseAd();
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            queryAdIdByPackage();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 加载开屏广告
     */
    final void loadSplashAd() {
        // Without a ready SDK there is nothing to show, so the launcher moves on at once.
        if (!TTAdManagerHolder.isInitAndReady()) {
            goToMainActivity();
            return;
        }
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(realDisplayMetrics);

        int width = UIUtils.getScreenWidthInPx(this);
        int height = UIUtils.getScreenHeight(this);
        // The express size is given in dp (screen width, and height converted from px), while the
        // image size is in raw pixels.
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        float expressViewHeight = UIUtils.px2dip(this, height);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(this);
        // The last argument is the load timeout, AD_TIME_OUT.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                goToMainActivity();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd == null) {
                    return;
                }
                // The container is made visible only once the ad has rendered.
                mSplashContainer.setVisibility(View.VISIBLE);
                csjSplashAd.showSplashView(mSplashContainer);


                //设置SplashView的交互监听器
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        // Closing the ad, whatever closeType, is the normal way out of the splash.
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);

    }


    private void initUmeng() {
        // Uses LoginConfig.UmengId as it stands at this moment, so a server id set in
        // queryAdIdByPackage is picked up.
        UMConfigure.init(this, LoginConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void showMain() {
        showMain(true);
    }

    private void showMain(boolean isLoadSplash) {
        // An empty splash code id marks ads as disabled for the rest of the run, which also rules
        // out the splash below.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adDisable = true;

        }

        // The SDK init starts 500 ms after this call, on the main looper.
        new Handler(LauncherActivity.this.getMainLooper()).postDelayed(() -> {
            Log.i("广告TAG", "开始初始化");
            TTAdManagerHolder.init(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    // The SDK callback's outcome is applied through runOnUiThread, since
                    // loadSplashAd and goToMainActivity touch views and start activities.
                    LauncherActivity.this.runOnUiThread(() -> {
                        // A splash is loaded only when the server allows it, the caller asked for
                        // it, and ads are not disabled; showMain(false), for example, always goes
                        // straight to the main screen.
                        if (AdConfig.isShowSplashAd && isLoadSplash && !AdConfig.adDisable) {
                            loadSplashAd();
                        } else {
                            goToMainActivity();
                        }
                    });
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // A failed SDK init disables ads for the rest of the run.
                    AdConfig.adDisable = true;
                    LauncherActivity.this.runOnUiThread(() -> {
                        goToMainActivity();
                    });
                }
            });
        }, 500);
    }

    /**
     * 跳转到主页面
     */
    final void goToMainActivity() {
        // Analytics and quick login are set up here, after the ad query, so a server-supplied id
        // is in effect; the launcher then finishes so Back does not return to it.
        initUmeng();
        MobileLogin.getInstance().initQuickLogin();
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Drops the splash ad view from the container when the activity is destroyed.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }

        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();

        // Runs after super.finish to turn off the exit transition animation.
        overridePendingTransition(0, 0);

    }


}
