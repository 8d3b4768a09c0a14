/*
 * Gives two policy endpoints one response shape: a code, a message and a nested PolicyInfo that
 * carries pageUrl. obj stays null when the response has none.
 */
package com.lorriria.video.copywriting.loginAndVip.model;

/**
 * api/getPolicyInfo、api/getPrivateSdkInfo 的返回
 */
public class PolicyInfoModel {
    private int code;
    private String msg;
    private PolicyInfo obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PolicyInfo getObj() {
        return obj;
    }

    public static class PolicyInfo {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
