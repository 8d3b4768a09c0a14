/*
 * Holds one mutable coupon record that BaseVipActivity builds, stores as JSON under its product
 * key and reads back. A claimed coupon stays valid while couponStartTime plus downTimeMills is
 * still ahead of now; for example, a downTimeMills of 1,800,000 gives thirty minutes. price is the
 * amount taken off the package price, and retContent is the label text.
 */
package com.lorriria.video.copywriting.loginAndVip.model;

/**
 * 会员优惠券，只保存在本机。couponStartTime 为领取时间（0 表示尚未领取），
 * downTimeMills 为领取后的有效时长。
 */
public class CouponModel {
    private long couponStartTime;
    private long downTimeMills;
    private String vipValueByValue;
    private String price;
    private String retContent;

    public long getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(long couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public long getDownTimeMills() {
        return downTimeMills;
    }

    public void setDownTimeMills(long downTimeMills) {
        this.downTimeMills = downTimeMills;
    }

    public String getVipValueByValue() {
        return vipValueByValue;
    }

    public void setVipValueByValue(String vipValueByValue) {
        this.vipValueByValue = vipValueByValue;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRetContent() {
        return retContent;
    }

    public void setRetContent(String retContent) {
        this.retContent = retContent;
    }
}
