/*
 * Stores and reads strings in the private IMContactCache preferences file, opened through
 * IMCache's Context.
 */
package com.netease.nim.uikit.yilule_util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;

public class ImPreferences {

    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // The key goes through AccountFormat.format, so "Ab-12" is stored as "ab12". apply updates
        // memory at once and writes to disk in the background.
        editor.putString(AccountFormat.format(key), value);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public static String getString(String key) {
        SharedPreferences preferences = getSharedPreferences();
        // Returns null when nothing is stored under the key exactly as passed.
        return preferences.getString(key, null);
    }

    private static SharedPreferences getSharedPreferences() {
        return IMCache.getContext().getSharedPreferences("IMContactCache", Context.MODE_PRIVATE);
    }
}
