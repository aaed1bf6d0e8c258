/*
 * Writes log lines under one fixed tag or a caller's tag; debug and info lines appear only in
 * debug builds, while error lines are always written.
 */
package com.braritor.util;

import android.util.Log;

import com.braritor.slidemenuframe.BuildConfig;

/**
 * Debug log of the app, under one tag; quiet in a release build.
 */
public class LogUtil {
    private static final String TAG = "ARoadTourism";

    public static void d(Object msg) {
        if (BuildConfig.DEBUG) {
            // A null message prints as the text null.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String tag, Object msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(Object msg) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void i(String tag, Object msg) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        // This is not gated by DEBUG, and a Throwable logs only its toString, not its stack trace.
        Log.e(TAG, String.valueOf(msg));
    }
}
