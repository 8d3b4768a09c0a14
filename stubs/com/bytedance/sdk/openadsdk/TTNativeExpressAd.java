// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): a placeholder banner, a grey "广告" box of the requested size; render() reports success on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final View mView;
    private final float mWidthDp;
    private final float mHeightDp;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener mListener;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        mWidthDp = widthDp;
        mHeightDp = heightDp;
        float density = context.getResources().getDisplayMetrics().density;
        mView = TTAdNative.placeholder(context);
        mView.setLayoutParams(new ViewGroup.LayoutParams(Math.round(widthDp * density), Math.round(heightDp * density)));
    }

    /** The placeholder has a single frame, so there is nothing to rotate. */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /** The placeholder offers no "not interested" menu, so the callback is never called. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public View getExpressAdView() {
        return mView;
    }

    public void render() {
        mMainHandler.post(() -> {
            if (mListener != null) {
                mListener.onRenderSuccess(mView, mWidthDp, mHeightDp);
            }
        });
    }
}
