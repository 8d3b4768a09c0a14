/*
 * Shared helper that owns the ad SDK's native loader, loads and places bottom banners, and routes
 * the VIP flow. getInstance holds the instance only through a weak reference and creates the
 * loader lazily once TTAdManagerHolder reports the SDK ready. showBannerBottom uses the activity
 * set just before it and renders one express ad into the given container. The VIP methods send the
 * user to login or payment screens; they post an ADCloseEvent, which AdActivity.adClose receives
 * on the main thread, only when there is no context or the user is already VIP.
 */
package com.lorriria.video.copywriting.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.activity.VipPayActivity;
import com.lorriria.video.copywriting.loginAndVip.UserManager;
import com.lorriria.video.copywriting.loginAndVip.ui.LoginIndexActivity;
import com.lorriria.video.copywriting.loginAndVip.ui.VipCenterActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdManager {
    private final String TAG = AdConfig.AD_LOG_TAG;
    /**
     * Held weakly, so once no caller keeps the instance it can be collected and getInstance builds
     * a new one, losing any mActivity set earlier.
     */
    private static WeakReference<AdManager> mAdManager = new WeakReference<>(null);
    private Activity mActivity = null;
    private TTAdNative mTTAdNative = null;

    private AdManager() {
        // If the SDK is not ready yet the loader stays null and banner requests return early until
        // getInstance fills it in.
        if (TTAdManagerHolder.isInitAndReady()) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(App.getContext());
        }
    }

    /**
     * Returns this for chaining; the instance is shared, so the activity from the most recent call
     * is the one used for sizing and the dislike dialog.
     */
    public AdManager setActivity(Activity mActivity) {
        this.mActivity = mActivity;
        return this;
    }

    public static AdManager getInstance() {
        AdManager manager = mAdManager.get();
        if (manager == null) {
            manager = new AdManager();
            mAdManager = new WeakReference<>(manager);
        }
        // Retried on every access, which covers an instance created before the SDK finished
        // starting.
        if (manager.mTTAdNative == null && TTAdManagerHolder.isInitAndReady()) {
            manager.mTTAdNative = TTAdManagerHolder.get().createAdNative(App.getContext());
        }
        return manager;
    }


    /**
     * 底部居中广告
     *
     * @param container
     */
    public void showBannerBottom(ViewGroup container) {
        if (!AdConfig.isShowAd || AdConfig.adDisable) {
            return;
        }

        if (null == mTTAdNative) {
            return;
        }

        // A finishing activity is skipped so no ad is loaded or attached for a page that is
        // closing.
        if (mActivity == null || mActivity.isFinishing()) {
            //当前Activity已经关闭
            return;
        }


        //广告宽度取屏幕宽度(dp)
        float expressViewWidth = UIUtils.getScreenWidthDp(mActivity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .build();


        /*
        使用拉取广告api需要先请求广告请求类，调用load***广告请求方法，传入请求参数以及广告请求监听类，请求结果会回调其内部的方法。拉取成功后，需要手动调用ad.getExpressAdView()获取广告view，并进行展示。
         */
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads.get(0) == null) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // 15 * 1000 = 15000 ms between carousel slides.
                ad.setSlideIntervalTime(15 * 1000);//设置间隔15秒轮播

                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The view is attached only after rendering succeeds; clearing the
                        // container first keeps repeated loads into the same container from
                        // stacking ads.
                        View mAdView = ad.getExpressAdView();  //获取广告view
                        if (mAdView == null || container == null) {
                            return;
                        }
                        container.removeAllViews();
                        container.addView(mAdView);
                    }
                });

                ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Any dislike choice removes the ad from the container; no replacement is
                        // loaded.
                        container.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onShow() {
                    }
                });
                // Rendering starts only after both listeners are set, so the render result always
                // reaches onRenderSuccess above.
                ad.render();
            }
        });
    }


    /**
     * A null context or an existing VIP posts ADCloseEvent so the requesting page continues; the
     * login and VIP-center paths post nothing here.
     */
    public void doVipIntent(Context context) {
        if (context == null) {
            adClose();
            return;
        }

        if (!UserManager.getInstance().isLogin()) {
            //未登录去登录
            LoginIndexActivity.show(context, false);
        } else if (UserManager.getInstance().isVip()) {
            //已经是VIP，直接通知广告关闭
            adClose();
            return;
        } else {
            //非会员弹出开通会员窗口
            context.startActivity(new Intent(context, VipCenterActivity.class));
        }
    }


    /**
     * Same routing as doVipIntent, except non-VIP users are sent to VipPayActivity.
     */
    public void doVipIntentDialog(Activity activity) {
        if (activity == null) {
            adClose();
            return;
        }

        if (!UserManager.getInstance().isLogin()) {
            //未登录去登录
            LoginIndexActivity.show(activity, false);
        } else if (UserManager.getInstance().isVip()) {
            //已经是VIP，直接通知广告关闭
            adClose();
            return;
        } else {
            //非会员弹出开通会员窗口
            VipPayActivity.show(activity);
        }
    }

    private void adClose() {
        // Posted on the default bus; AdActivity.adClose receives it and calls the hook only on the
        // page recorded in curVideoClass.
        EventBus.getDefault().post(new ADCloseEvent());
    }

}
