// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): a placeholder splash ad that shows a grey "广告" box and closes itself after about one second.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private static final long SHOW_MILLIS = 1000;
    /** Close type reported when the countdown runs out. */
    private static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private SplashAdListener mListener;

    CSJSplashAd(Context context) {
        mContext = context;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        mListener = listener;
    }

    public void showSplashView(ViewGroup container) {
        View view = TTAdNative.placeholder(mContext);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMainHandler.post(() -> {
            if (mListener != null) {
                mListener.onSplashAdShow(this);
            }
        });
        mMainHandler.postDelayed(() -> {
            // A container cleared in the meantime (the screen went away) gets no close callback.
            if (view.getParent() != null && mListener != null) {
                mListener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
            }
        }, SHOW_MILLIS);
    }
}
