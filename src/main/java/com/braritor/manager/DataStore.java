/*
 * Wraps the application's SharedPreferences so callers can read, write and clear values by file
 * name and key without holding a Context. Both saveData and getData pick the typed accessor from
 * the runtime class of the value passed in, so the same five boxed types (Integer, Boolean,
 * String, Float, Long) work for writing and reading. Each distinct file name maps to its own
 * preferences file.
 */
package com.braritor.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.braritor.ARoadTourismAppLike;

/**
 * 本地存储SharedPreferences
 */
public class DataStore {


    /**
     * 游玩推荐信息
     **/
    public static final String playRecommend = "playRecommend_info";
    /**
     * These are preference file names for callers to pass as fileName; clear on one name leaves
     * the other files untouched.
     */
    public static final String listenInfo = "Listen_info";
    public static final String utilInfo = "util_info";
    public static final String utilInfoGps = "util_info_gps";
    /**
     * 足迹存储的本地信息
     **/
    public static final String footprintInfo = "FOOTPRINT_INFO";
    public static final String experienceInfo = "experience_info";

    /**
     * ABO车队认证审核结果
     */
    public static final String aboCarAuditResult = "abo_car_audit_result";

    /**
     * ABO用户认证审核结果
     */
    public static final String aboUserAuditResult = "abo_user_audit_result";

    /**
     * 地图新版详情页
     */
    public static final String mapNewDetail = "map_new_detail";

    /**
     * 地图离线地图
     */
    public static final String scenicOfflineMap = "scenic_offline_map";

    /**
     * 已下载的json版本号
     */
    public static final String scenicSpotsJsonCode = "scenic_spots_json_code";

    public static final String serviceSetting="servier_setting";

    public static final String mapAdv = "map_adv";



    /**
     * 保存数据
     *
     * @param fileName filename
     * @param key      存入对应的key值
     * @param value    存入对应的key的Value
     */
    public static void saveData(String fileName, String key, Object value) {
        // value must not be null, because its simple class name chooses the put method; a Double
        // such as 1.5 gives "Double", matches no branch, and nothing is stored for the key.
        String keyType = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = ARoadTourismAppLike.getInstance().getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if ("Integer".equals(keyType))
            editor.putInt(key, (Integer) value);
        else if ("Boolean".equals(keyType))
            editor.putBoolean(key, (Boolean) value);
        else if ("String".equals(keyType))
            editor.putString(key, (String) value);
        else if ("Float".equals(keyType))
            editor.putFloat(key, (Float) value);
        else if ("Long".equals(keyType))
            editor.putLong(key, (Long) value);
        // apply queues the disk write in the background, but the in-memory preferences change at
        // once, so a getData right after already sees the new value.
        editor.apply();
    }

    /**
     * 查找数据
     *
     * @param fileName filename
     * @param key      查找对应的key值
     * @param value    默认值
     * @return Object
     */
    public static Object getData(String fileName, String key, Object value) {
        // The default decides the type read back: getData(file, "k", 0) calls getInt, while a
        // default of an unmatched class returns null rather than the default.
        String keyType = value.getClass().getSimpleName();
        SharedPreferences sharedPreferences = ARoadTourismAppLike.getInstance().getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if ("Integer".equals(keyType))
            return sharedPreferences.getInt(key, (Integer) value);
        else if ("Boolean".equals(keyType))
            return sharedPreferences.getBoolean(key, (Boolean) value);
        else if ("String".equals(keyType))
            return sharedPreferences.getString(key, (String) value);
        else if ("Float".equals(keyType))
            return sharedPreferences.getFloat(key, (Float) value);
        else if ("Long".equals(keyType))
            return sharedPreferences.getLong(key, (Long) value);
        return null;
    }

    /**
     * 清空数据
     *
     * @param fileName filename
     */
    public static void clear(String fileName) {
        // Removes every key from this one file.
        ARoadTourismAppLike.getInstance().getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
