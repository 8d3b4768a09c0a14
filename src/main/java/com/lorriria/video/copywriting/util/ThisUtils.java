/*
 * Digest helpers that encode strings as UTF-8, run SHA-256 or HmacSHA256 from the JCA, and wrap
 * checked security exceptions in IllegalStateException.
 */
package com.lorriria.video.copywriting.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名用的摘要工具（TC3-HMAC-SHA256）
 */
public class ThisUtils {

    /**
     * SHA-256 摘要，小写十六进制
     */
    public static String getSHA256Str(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return byte2Hex(digest.digest(str.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * HmacSHA256，返回原始字节
     */
    public static byte[] getHmacSHA256Str(byte[] key, String msg) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            // Returns raw bytes, the same type as the key parameter, so one result can key the
            // next call; byte2Hex turns the final one into text.
            return mac.doFinal(msg.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 字节转小写十六进制
     */
    public static String byte2Hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xF drops sign extension, and each byte gives two digits, high nibble
            // first: 0xFF gives "ff", and 0x0A keeps its zero as "0a".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
