/*
 * Reads and writes IM notification settings as strings in ImPreferences. The toggle is stored as
 * boolean text and the status bar config as fastjson JSON.
 */
package com.braritor.im.helper;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.yilule_util.ImPreferences;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM notification settings, kept in the IM preferences.
 */
public class ImSettings {

    private static final String KEY_NOTIFICATION_TOGGLE = "im_notification_toggle";
    private static final String KEY_STATUS_CONFIG = "im_status_config";

    public static boolean getNotificationToggle() {
        String value = ImPreferences.getString(KEY_NOTIFICATION_TOGGLE);
        // A missing value means notifications are on. Any stored text other than "true" (case
        // ignored) means off.
        return value == null || Boolean.parseBoolean(value);
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        String value = ImPreferences.getString(KEY_STATUS_CONFIG);
        // With no saved config this returns null, leaving the default to the caller.
        return value == null ? null : JSON.parseObject(value, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        ImPreferences.saveString(KEY_STATUS_CONFIG, JSON.toJSONString(config));
    }
}
