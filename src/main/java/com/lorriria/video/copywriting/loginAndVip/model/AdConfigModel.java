/*
 * Holds the ad configuration response read-only: an app id, one code id per placement (splash,
 * video, dialog, banner), a string per distribution channel, several integer switches and umengId.
 * With getters only, values come solely from the parsed response, and a field the response lacks
 * reads as 0 or null.
 */
package com.lorriria.video.copywriting.loginAndVip.model;

/**
 * api/queryAdIdByPackage 的返回：广告id、各渠道审核版本号及广告开关
 */
public class AdConfigModel {
    private int code;
    private int status;
    private String adAppId;
    private String splashCodeId;
    private String videoCodeId;
    private String dialogCodeId;
    private String bannerCodeId;
    private String three;
    private String tencent;
    private String huawei;
    private String xiaomi;
    private String oppo;
    private String vivo;
    private String baidu;
    private String honor;
    /**
     * closeAd, vacationNormal, adGeneralMode and isShowSplashAd are ints, not booleans, so readers
     * compare them with numbers, and a switch absent from the response reads as 0.
     */
    private int closeAd;
    private int vacationNormal;
    private int adGeneralMode;
    private int isShowSplashAd;
    private String umengId;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getSplashCodeId() {
        return splashCodeId;
    }

    public String getVideoCodeId() {
        return videoCodeId;
    }

    public String getDialogCodeId() {
        return dialogCodeId;
    }

    public String getBannerCodeId() {
        return bannerCodeId;
    }

    public String getThree() {
        return three;
    }

    public String getTencent() {
        return tencent;
    }

    public String getHuawei() {
        return huawei;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public String getOppo() {
        return oppo;
    }

    public String getVivo() {
        return vivo;
    }

    public String getBaidu() {
        return baidu;
    }

    public String getHonor() {
        return honor;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacationNormal() {
        return vacationNormal;
    }

    public int getAdGeneralMode() {
        return adGeneralMode;
    }

    public int getIsShowSplashAd() {
        return isShowSplashAd;
    }

    public String getUmengId() {
        return umengId;
    }
}
