/*
 * Holds the openid and access_token from the WeChat token response; access_token keeps the
 * response's snake_case key.
 */
package com.lorriria.video.copywriting.loginAndVip.wechatpay;

/**
 * 微信 oauth2/access_token 的返回
 */
public class WechatLoginModel {
    private String openid;
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
