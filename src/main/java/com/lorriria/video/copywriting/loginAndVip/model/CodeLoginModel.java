/*
 * Holds the SMS code response; its string fields start as empty strings rather than null, and the
 * code is read from obj.
 */
package com.lorriria.video.copywriting.loginAndVip.model;

/**
 * 网易云信发送短信验证码的返回，obj 为验证码
 */
public class CodeLoginModel {
    private int code;
    private String msg = "";
    private String obj = "";
    private String desc = "";

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getObj() {
        return obj;
    }

    public String getDesc() {
        return desc;
    }
}
