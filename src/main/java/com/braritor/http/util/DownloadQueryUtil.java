/*
 * Lazily builds one shared DownloadManager query limited to downloads visible in the downloads UI,
 * and returns that same object on every call.
 */
package com.braritor.http.util;

import com.snda.mymarket.providers.DownloadManager;

/**
 * 描述：Downloadquery 工具类
 */
public class DownloadQueryUtil {

    private static DownloadManager.Query query = null;

    private DownloadQueryUtil() {
    }

    public static DownloadManager.Query getInstance() {
        if (query == null) {
            query =
                    new DownloadManager.Query().setOnlyIncludeVisibleInDownloadsUi(true);
        }
        return query;
    }
}
