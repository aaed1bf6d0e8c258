/*
 * Builds the share payload as a map of eight entries. The LinkedHashMap keeps insertion order, so
 * any later JSON form lists id first and type last. Null arguments are stored as null values.
 */
package com.braritor.im.session;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 分享给 IM 好友的内容（分享对话框把它转成 JSON 交给好友页）
 */
public class ShareHelper {

    public static Map<String, Object> getShareInfo(String id, String title, String content, String cover,
                                                   String price, String url, String other, int type) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", id);
        info.put("title", title);
        info.put("content", content);
        info.put("cover", cover);
        info.put("price", price);
        info.put("url", url);
        info.put("other", other);
        info.put("type", type);
        return info;
    }
}
