package com.braritor.im.helper;

import com.netease.nim.uikit.yilule_util.ImPreferences;

/**
 * What is kept of the IM login: the account, its token, whether the user was kicked off, and
 * the user's groups as JSON.
 */
public class ImLoginState {

    private static final String KEY_ACCOUNT = "im_account";
    private static final String KEY_TOKEN = "im_token";
    private static final String KEY_KICKED_OFF = "im_kicked_off";
    private static final String KEY_GROUPS = "im_groups";

    public static void saveUserAccount(String account) {
        ImPreferences.saveString(KEY_ACCOUNT, account);
    }

    public static void saveUserToken(String token) {
        ImPreferences.saveString(KEY_TOKEN, token);
    }

    /**
     * True when the user was kicked off by a login elsewhere.
     */
    public static boolean getLoginStatus() {
        return Boolean.parseBoolean(ImPreferences.getString(KEY_KICKED_OFF));
    }

    public static void saveUserGroup(String groups) {
        ImPreferences.saveString(KEY_GROUPS, groups);
    }

    public static String getUserGroup() {
        return ImPreferences.getString(KEY_GROUPS);
    }

    public static void clearImLoginInfo() {
        ImPreferences.saveString(KEY_ACCOUNT, null);
        ImPreferences.saveString(KEY_TOKEN, null);
        ImPreferences.saveString(KEY_KICKED_OFF, null);
        ImPreferences.saveString(KEY_GROUPS, null);
    }
}
