/*
 * Wraps a login or member response; callers check code 200 and a non-null obj before using the
 * User.
 */
package com.lorriria.video.copywriting.loginAndVip.model;

/**
 * 登录、注册、会员相关接口的返回
 */
public class ApiModel {
    private int code;
    private String msg;
    private User obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public User getObj() {
        return obj;
    }
}
