/*
 * Reads the screen size from the context's display metrics, either in pixels or converted to dp.
 */
package com.lorriria.video.copywriting.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸，用于广告位大小
 */
public class UIUtils {

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Dividing pixels by density gives dp. For example, 1080 px at density 3.0 is 360 dp.
        return dm.widthPixels / dm.density;
    }

    public static float px2dip(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }
}
