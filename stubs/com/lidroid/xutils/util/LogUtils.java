/*
 * Stand-in for xUtils' LogUtils (com.lidroid.xutils.util, not served): debug logging, to
 * android.util.Log.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void d(String content) {
        Log.d("xUtils", content);
    }
}
