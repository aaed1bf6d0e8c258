// Stand-in for xUtils' log helper: debug lines go to the Android log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void d(String content) {
        Log.d("xUtils", content);
    }
}
