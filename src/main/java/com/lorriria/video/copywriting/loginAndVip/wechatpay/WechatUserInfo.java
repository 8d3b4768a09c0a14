/*
 * Holds the WeChat user profile response; errcode is a String, so callers test it for null or
 * empty rather than comparing numbers.
 */
package com.lorriria.video.copywriting.loginAndVip.wechatpay;

/**
 * 微信 sns/userinfo 的返回，出错时 errcode 不为空
 */
public class WechatUserInfo {
    private String errcode;
    private String nickname;
    private String openid;

    public String getErrcode() {
        return errcode;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }
}
