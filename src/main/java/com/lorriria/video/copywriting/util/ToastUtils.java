/*
 * Shows short toasts on the application context, so a message can be raised without an Activity at
 * hand.
 */
package com.lorriria.video.copywriting.util;

import android.widget.Toast;

import com.lorriria.video.copywriting.App;

/**
 * 不依赖页面的提示
 */
public class ToastUtils {

    public static void showNormalTip(String text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorTip(String text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
