/*
 * Digests UTF-8 text with the named MessageDigest algorithm and returns lowercase hex. getMd5Str
 * is the MD5 case.
 */
package com.lorriria.video.copywriting.loginAndVip;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（UTF-8，小写十六进制），用于校验接口返回的 objKey
 */
public class MD5Utils {

    public static String getMd5Str(String str) {
        return digestHex("MD5", str);
    }

    static String digestHex(String algorithm, String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] bytes = digest.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a signed byte into 0–255, so every byte prints as two
                // digits. For example, -1 becomes ff.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name surfaces as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
