/*
 * Holds the signed-in account as the server returns it, with setters only for the fields the app
 * changes itself. BasePayActivity copies the local password onto each User that the upgrade call
 * returns. After a failed upgrade, it sets openVipFaild, orderNo and vipType on the current user
 * and saves that user, so those three fields carry the pending upgrade. isVip is an int flag, not
 * a boolean.
 */
package com.lorriria.video.copywriting.loginAndVip.model;

/**
 * 用户信息，由服务器返回，以Gson存入SharedPreferences "userShared"
 */
public class User {
    private String id;
    private String username;
    private String nickName;
    private String password;
    private String loginType;
    private int isVip;
    private String vipDay;
    private String vipType;
    /**
     * Public and without accessors, unlike every other field here.
     */
    public String vipTimes;
    private boolean openVipFaild;
    private String orderNo;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginType() {
        return loginType;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getVipDay() {
        return vipDay;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public boolean isOpenVipFaild() {
        return openVipFaild;
    }

    public void setOpenVipFaild(boolean openVipFaild) {
        this.openVipFaild = openVipFaild;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
