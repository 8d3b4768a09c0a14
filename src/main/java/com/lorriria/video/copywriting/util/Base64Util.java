/*
 * Encodes bytes as one padded Base64 line using Android's Base64.
 */
package com.lorriria.video.copywriting.util;

import android.util.Base64;

/**
 * Base64 编码（不换行）
 */
public class Base64Util {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
