package com.netease.nim.uikit.yilule_util;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The IM account of this process and the context the IM preferences live in.
 */
public class IMCache {

    private static Context context;
    private static String account;

    public static void setContext(Context context) {
        IMCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        IMCache.account = account;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * The default status bar notification settings for messages.
     */
    public static StatusBarNotificationConfig getNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = true;
        config.vibrate = true;
        return config;
    }

    public static void clear() {
        account = null;
    }
}
