/*
 * Stores each AttractionInfo as JSON text in one private SharedPreferences file, with its spot id
 * as the key, so a second insert for the same spot overwrites the first.
 */
package com.braritor.provider;

import android.content.Context;

import com.braritor.bean.AttractionInfo;
import com.braritor.util.JsonUtils;

/**
 * 本地保存的景区地图数据(按景区编号)。
 */
public class AttractionStore {
    private static final String STORE = "attraction_store";

    public static void insertAttractionInfo(Context context, AttractionInfo info) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after this sees the new value.
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit()
                .putString(info.getSpotId(), JsonUtils.toJSONString(info)).apply();
    }

    public static AttractionInfo getAttractionInfo(Context context, String spotId) {
        String json = context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString(spotId, null);
        // A spot never stored, or already removed, gives null without any parsing.
        return json == null ? null : JsonUtils.parseObject(json, AttractionInfo.class);
    }

    public static void removeScenic(Context context, String spotId) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().remove(spotId).apply();
    }
}
