package com.braritor.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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

    /**
     * The MD5 of the text as 32 lower-case hex digits: the form a password is sent in.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
