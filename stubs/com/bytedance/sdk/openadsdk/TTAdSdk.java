// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): init and start always succeed, answering on the main thread; no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager sAdManager = new TTAdManager();
    private static volatile boolean sReady;

    public static boolean init(Context context, TTAdConfig config) {
        return true;
    }

    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            sReady = true;
            if (callback != null) {
                callback.success();
            }
        });
    }

    public static boolean isSdkReady() {
        return sReady;
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }

    /** The placeholder ads are never personalised, so there is nothing to update. */
    public static void updateAdConfig(TTAdConfig config) {
    }
}
