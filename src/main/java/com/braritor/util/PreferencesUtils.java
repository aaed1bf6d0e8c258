/*
 * Long values in the default preferences, written synchronously.
 */
package com.braritor.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 默认 SharedPreferences 里的 long 值；没有时为 -1.
 */
public class PreferencesUtils {

    public static long getLong(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, -1L);
    }

    public static boolean putLong(Context context, String key, long value) {
        // commit() writes to disk before returning and reports whether the write succeeded.
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).commit();
    }
}
