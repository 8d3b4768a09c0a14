/*
 * Holds the activity settings that the member center loads from the server. It has getters only,
 * so its values come only from the parsed response. BaseVipActivity replaces its whole copy on
 * each successful load, and a downTimeMills of 0 gives no countdown.
 */
package com.lorriria.video.copywriting.loginAndVip.model;

/**
 * 会员中心活动配置（api/getActivityConfig），downTimeMills 为活动倒计时时长
 */
public class ActivityConfigModel {
    private String activeName;
    private int activeType;
    private long downTimeMills;
    private String saleBanner;
    private String backgroundUrl;
    private String imageUrl;

    public String getActiveName() {
        return activeName;
    }

    public int getActiveType() {
        return activeType;
    }

    public long getDownTimeMills() {
        return downTimeMills;
    }

    public String getSaleBanner() {
        return saleBanner;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
