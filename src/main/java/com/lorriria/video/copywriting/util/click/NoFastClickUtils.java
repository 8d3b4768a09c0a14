/*
 * One static timestamp is shared by all callers, so an accepted click anywhere blocks every other
 * caller for 1 s.
 */
package com.lorriria.video.copywriting.util.click;

/**
 * 防止快速重复点击
 */
public class NoFastClickUtils {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = 0;

    /**
     * 距上一次点击不足1秒时返回 true，调用方应忽略这次点击
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // Rejected clicks leave the timestamp alone: after a click accepted at 0, one at 900 is
        // rejected and one at 1000 passes.
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
