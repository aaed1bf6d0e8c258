package com.braritor.util;

/**
 * Drops a second tap that follows the first too soon.
 */
public class ClickUtils {

    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(500L);
    }

    /**
     * True when the last tap was less than interval ms ago; a tap that passes is remembered.
     */
    public static boolean isFastDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastDoubleClick();
    }
}
