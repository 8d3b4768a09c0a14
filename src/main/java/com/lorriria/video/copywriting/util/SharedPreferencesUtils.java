/*
 * Wraps one private SharedPreferences file, chosen by name, behind a generic read and write whose
 * runtime type picks the typed getter or putter.
 */
package com.lorriria.video.copywriting.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，值的类型由默认值（读）或写入值（写）决定：
 * String、Integer、Long、Float、Boolean
 */
public class SharedPreferencesUtils {
    private final SharedPreferences mSharedPreferences;

    public SharedPreferencesUtils(Context context, String name) {
        mSharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultValue) {
        // A null or unsupported default matches no branch and is returned as is, without reading
        // the key. Reading a key stored under another type, such as an int read with a String
        // default, throws ClassCastException from SharedPreferences.
        Object value = defaultValue;
        if (defaultValue instanceof String) {
            value = mSharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = mSharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = mSharedPreferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = mSharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = mSharedPreferences.getBoolean(key, (Boolean) defaultValue);
        }
        return (T) value;
    }

    public <T> void putValue(String key, T value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        // A null or unsupported value writes nothing, though the empty edit is still applied.
        // apply updates memory at once and saves to disk in the background.
        editor.apply();
    }
}
