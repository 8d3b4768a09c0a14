package com.lorriria.video.copywriting.loginAndVip.model;

/**
 * 用户登录、信息保存或退出登录时发送
 */
public class UserEvent {
}
