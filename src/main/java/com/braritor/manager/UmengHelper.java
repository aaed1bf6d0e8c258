package com.braritor.manager;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Counts a share tap as a Umeng analytics event under the screen's key.
 */
public class UmengHelper {
    private static final UmengHelper instance = new UmengHelper();

    public static UmengHelper getInstance(Context context) {
        return instance;
    }

    public static void umengSocialKeyEvent(Context context, String key, Map<String, String> attributes) {
        if (attributes == null) {
            MobclickAgent.onEvent(context, key);
        } else {
            MobclickAgent.onEvent(context, key, attributes);
        }
    }
}
