package com.braritor.util;

/**
 * Debug log of the older screens; written through LogUtil.
 */
public class AppLog {

    public static void d(String msg) {
        LogUtil.d(msg);
    }
}
