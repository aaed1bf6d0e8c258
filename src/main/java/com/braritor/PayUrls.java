package com.braritor;

import android.content.Context;

/**
 * AppConfig (urls, default location, extras keys) under the name the older screens use.
 */
public class PayUrls extends AppConfig {
    /** 景区名称（纠错页读取） */
    public static final String EXTRA_SCENIC_NAME = AppConfig.EXTRA_NAME;

    /** 本地文件地址的前缀（与 AppConfig.FILE_URL_PREFIX 同） */
    public static final String aZ = AppConfig.FILE_URL_PREFIX;

    /** 景区导览图的分享页地址 */
    public static String getGuideShareUrl(Context context, int id) {
        return AppConfig.BASE_URL + AppConfig.GUIDE_MAP_PATH + id;
    }
}
