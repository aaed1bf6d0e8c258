package com.braritor.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Holds the application context for the app's identity helpers.
 */
public class CryptoUtils {

    private static Context context;

    public static void syncContext(Context context) {
        CryptoUtils.context = context.getApplicationContext();
    }

    /**
     * The id of this install for the given app, made once and kept.
     */
    public static String getCorpUDID(String appId) {
        SharedPreferences prefs = context.getSharedPreferences("udid", Context.MODE_PRIVATE);
        String udid = prefs.getString(appId, null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            prefs.edit().putString(appId, udid).apply();
        }
        return udid;
    }
}
