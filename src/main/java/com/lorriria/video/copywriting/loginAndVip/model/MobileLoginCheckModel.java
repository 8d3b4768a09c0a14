/*
 * Holds the response of the local-number check; getData() is null when the response carries no
 * data, so test it before reading the phone.
 */
package com.lorriria.video.copywriting.loginAndVip.model;

/**
 * 网易易盾本机号码校验的返回，data.phone 为本机号码
 */
public class MobileLoginCheckModel {
    private int code;
    private String msg;
    private PhoneData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PhoneData getData() {
        return data;
    }

    public static class PhoneData {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
