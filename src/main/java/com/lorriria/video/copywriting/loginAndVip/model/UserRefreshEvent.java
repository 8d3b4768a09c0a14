package com.lorriria.video.copywriting.loginAndVip.model;

/**
 * 启动时刷新用户信息的请求结束后发送
 */
public class UserRefreshEvent {
}
