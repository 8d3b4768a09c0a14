/*
 * Starts the ad SDK once per process and reports readiness to a caller's callback. init calls
 * TTAdSdk.init only until it succeeds, then either reports success at once or calls TTAdSdk.start
 * and forwards its result. The config combines the app id from AdConfig, a personalization flag
 * kept in SharedPreferences, and a controller that answers false to all of the SDK's device-data
 * queries. updateNotice stores a new flag and pushes it to the running SDK without a second init.
 */
package com.lorriria.video.copywriting.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class TTAdManagerHolder {
    /**
     * Set only by a successful TTAdSdk.init; isInitAndReady also needs the SDK to report ready, so
     * both must hold before AdManager creates its loader.
     */
    private static boolean mInit;

    public static boolean isInitAndReady() {
        return mInit && TTAdSdk.isSdkReady();
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.Callback initCallback) {
        doInit(initCallback);
    }

    //穿山甲广告sdk的初始化操作
    private static void doInit(TTAdSdk.Callback initCallback) {

        // Once init has succeeded it is not repeated; a false result leaves mInit false, so the
        // next init call tries again.
        if (!mInit) {
            mInit = TTAdSdk.init(App.getContext(), buildConfig());
        }

        // Start runs even when init just returned false, so the callback is still told the outcome
        // through start.
        doStart(initCallback);
    }

    private static void doStart(TTAdSdk.Callback initCallback) {
        // When the SDK is already ready the callback is invoked synchronously and start is not
        // called again.
        if (TTAdSdk.isSdkReady()) {
            if (initCallback != null) {
                initCallback.success();
            }
        } else {
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    if (initCallback != null) {
                        initCallback.success();
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    if (initCallback != null) {
                        initCallback.fail(code, msg);
                    }
                }
            });
        }
    }

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .directDownloadNetworkType()
                .data(getData(getNoticeState()))
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .customController(new TTCustomController() {
                    @Override
                    public boolean alist() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }
                })
                .build();
    }

    public static void updateNotice(boolean isOpen) {
        // Stored under the same file and key that getNoticeState reads, so the next SDK init
        // starts with this value.
        App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit().putBoolean("isOpen", isOpen).apply();
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(getData(isOpen))
                .build()
        );
    }

    public static boolean getNoticeState() {
        // Defaults to true when no value was ever saved, so personalized ads are on until the user
        // turns them off.
        return App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen", true);
    }

    //个性化广告配置数据
    private static String getData(boolean isOpen) {
        try {

            JSONArray array = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("name", "personal_ads_type");
            // For isOpen true the result is [{"name":"personal_ads_type","value":"1"}]; for false
            // the value is "0".
            obj.put("value", (isOpen ? "1" : "0"));
            array.put(obj);

            return array.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned only if building the JSON threw, in which case the SDK receives an empty data
        // string.
        return "";
    }

    /**
     * 是否支持动态隐私协议
     *
     * @return false：不支持   true:支持
     */
    public static Boolean opNoticeState() {

        String channel = App.getContext().getString(R.string.channel);
        // True only for three fixed channel values; any other channel, including a missing match,
        // gives false.
        return "vivo".equals(channel) || "xiaomi".equals(channel) || "baidu".equals(channel);
    }
}
