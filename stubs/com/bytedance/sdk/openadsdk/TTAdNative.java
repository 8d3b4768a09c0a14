// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): loads placeholder ads (a grey box saying "广告") without any network, answering on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /** Default banner proportion (600 x 90) when the slot accepts any height. */
    private static final float BANNER_HEIGHT_RATIO = 90f / 600f;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        CSJSplashAd ad = new CSJSplashAd(mContext);
        mMainHandler.post(() -> {
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        float widthDp = slot.getExpressWidthDp();
        float heightDp = slot.getExpressHeightDp() > 0 ? slot.getExpressHeightDp() : widthDp * BANNER_HEIGHT_RATIO;
        TTNativeExpressAd ad = new TTNativeExpressAd(mContext, widthDp, heightDp);
        mMainHandler.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(ad)));
    }

    static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(0xFF666666);
        view.setBackgroundColor(0xFFCCCCCC);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
