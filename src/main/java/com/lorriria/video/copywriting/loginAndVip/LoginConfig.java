/*
 * Static login and customer-service settings, plus a formatter that turns a login status code into
 * a message.
 */
package com.lorriria.video.copywriting.loginAndVip;

/**
 * 登录及客服相关配置
 */
public class LoginConfig {
    //友盟AppKey，启动时可被服务器配置替换
    public static String UmengId = "YOUR_UMENG_ID";
    //是否显示客服QQ
    public static boolean ShowQQ = false;
    //客服QQ
    public static String ServiceQQ = "123456789";

    /**
     * 获取客服QQ。代码中没有客服QQ的接口，保持 ServiceQQ 不变。
     */
    public static void getQQ() {
    }

    /**
     * 华为账号登录失败时显示的说明
     */
    public static String getHuaweiLoginStatuMsg(int statusCode) {
        // Only the numeric code is shown. For example, 5 becomes 错误码：5.
        return "错误码：" + statusCode;
    }
}
