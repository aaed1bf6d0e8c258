/*
 * Converts dp to pixels and rejects taps less than 500 ms apart using one static timestamp.
 */
package com.braritor.util;

import android.content.Context;

/**
 * dp 与 px 换算，及防连点。
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest, e.g. 10.3 dp at density 1.5 gives 15.
        return (int) (dpValue * scale + 0.5f);
    }

    private static long lastClickTime;

    /** 距上次点击不足 500 毫秒为连点；放行的点击被记下。 */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
