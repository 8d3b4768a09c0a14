/*
 * Builds the login-related digests on top of MD5Utils: a password hash, a SHA-1 checksum and a
 * sorted-parameter signature, each as lowercase hex.
 */
package com.lorriria.video.copywriting.loginAndVip;

import java.util.Arrays;
import java.util.Map;

/**
 * 登录相关的摘要：密码 MD5、网易云信短信接口的 CheckSum、网易易盾接口签名
 */
public class MD5Util {

    /**
     * 上传及本地保存的密码摘要
     */
    public static String getPasswordMd5(String password) {
        return MD5Utils.getMd5Str(password);
    }

    /**
     * 网易云信服务端接口 CheckSum：SHA1(appSecret + nonce + curTime)，小写十六进制
     */
    public static String getCheckSum(String appSecret, String nonce, String curTime) {
        return MD5Utils.digestHex("SHA-1", appSecret + nonce + curTime);
    }

    /**
     * 网易易盾接口签名：参数名升序排列，依次拼接参数名和参数值，最后拼接 secretKey，取 MD5
     */
    public static String genSignature(String secretKey, Map<String, String> params) {
        String[] keys = params.keySet().toArray(new String[0]);
        // Sorting makes the signature independent of map order. For params {b=2, a=1} and key k,
        // the hashed string is a1b2k.
        Arrays.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key).append(params.get(key));
        }
        builder.append(secretKey);
        return MD5Utils.getMd5Str(builder.toString());
    }
}
