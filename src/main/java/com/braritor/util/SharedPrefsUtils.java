/*
 * Reads a string from the default preferences, null when the key is absent.
 */
package com.braritor.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 默认偏好设置里的字符串
 */
public class SharedPrefsUtils {

    public static String getStringVaule(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
