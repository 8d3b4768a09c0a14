/*
 * Process-wide, mutable ad settings: master switches, the vacation mode and its constants, the SDK
 * app id and ad unit ids with setters, and channel checks read from the channel string resource.
 * Other classes read these static fields directly at the moment they show or load an ad.
 */
package com.lorriria.video.copywriting.ad;

import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.R;

public class AdConfig {
    //广告LOG_TAG
    public static final String AD_LOG_TAG = "广告TAG";
    //广告总开关：true打开false关闭
    public static boolean isShowAd = true;
    /**
     * Banners are blocked when isShowAd is false or when adDisable is true; either switch alone is
     * enough.
     */
    public static boolean adDisable = false;
    public static boolean isShowSplashAd = true;
    //假日工作日标记
    public static int vacation = 1;
    //假日状态：下班
    public final static int VACATION_OFF_WORK = 1;
    //假日状态：假日
    public final static int VACATION_HOLIDAY = 2;
    //假日状态：上班
    public final static int VACATION_WORKING = 0;
    //假日状态：不显示广告
    public final static int VACATION_NO_AD = 3;
    //假日状态：不显示开屏广告
    public final static int VACATION_OFF_WORK_NOSPLASHAD = 4;
    //假日状态：不显示Banner广告
    public final static int VACATION_OFF_WORK_NOBANNERAD = 5;


    //===========穿山甲广告ID===========
    /**
     * 穿山甲
     */
    private static String AD_APP_ID = "YOUR_AD_APP_ID";
    /**
     * These ids are read at use time, so a setter must run before TTAdManagerHolder builds its
     * config (app id) or before a banner load (banner id) to take effect.
     */
    private static String SplashCodeId = "YOUR_SPLASH_CODE_ID";
    private static String VideoCodeId = "YOUR_VIDEO_CODE_ID";
    private static String BannerCodeId = "YOUR_BANNER_CODE_ID";
    private static String DialogCodeId = "YOUR_DIALOG_CODE_ID";

    public static String getAdAppId() {
        return AD_APP_ID;
    }

    public static String getSplashCodeId() {
        return SplashCodeId;
    }

    public static String getVideoCodeId() {
        return VideoCodeId;
    }

    public static String getDialogCodeId() {
        return DialogCodeId;
    }

    public static String getBannerCodeId() {
        return BannerCodeId;
    }

    public static void setAdAppId(String adAppId) {
        AD_APP_ID = adAppId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        SplashCodeId = splashCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        VideoCodeId = videoCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        DialogCodeId = dialogCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        BannerCodeId = bannerCodeId;
    }

    public static boolean isHuawei() {
        // Compares the build's channel string resource with a fixed value; App.getContext must
        // already be available when this is called.
        return "huawei".equals(App.getContext().getString(R.string.channel));
    }

    public static boolean isVivo() {
        return "vivo".equals(App.getContext().getString(R.string.channel));
    }
}
