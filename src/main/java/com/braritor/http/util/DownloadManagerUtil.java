/*
 * Static helpers around a DownloadManager: one deletes the local file a download points to, one
 * removes a download record, and getInstance hands out a single manager that is created lazily.
 */
package com.braritor.http.util;

import android.content.ContentResolver;

import com.snda.mymarket.providers.DownloadManager;

/**
 * 描述：DownloadManager工具类
 */
public class DownloadManagerUtil {

    private static DownloadManager mDownloadManager = null;

    private DownloadManagerUtil() {
    }

    /** 删除下载的文件(本地地址所指) */
    public static void deleteFile(long downloadId, android.content.Context context, DownloadManager manager) {
        // Filtering by id yields at most one row; moveToFirst returns false for an unknown id, and
        // then nothing is deleted.
        android.database.Cursor c = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (c.moveToFirst()) {
            // local_uri holds a URI string, so it is parsed and its path is used to build the
            // File; a row with no local file gives null here.
            String localUri = c.getString(c.getColumnIndex("local_uri"));
            if (localUri != null) {
                new java.io.File(android.net.Uri.parse(localUri).getPath()).delete();
            }
        }
        c.close();
    }

    /** 删除下载记录 */
    public static void deleteDownload(long downloadId, android.content.Context context, android.database.Cursor sortedCursor,
                                      android.database.Cursor downloadCursor, int idColumn, int statusColumn,
                                      int localUriColumn, DownloadManager manager) {
        // Removes the record through the manager passed in, not through the shared instance.
        manager.remove(downloadId);
    }

    public static DownloadManager getInstance(ContentResolver cr, String packageName) {
        // Created only on the first call; later calls return that manager even if they pass a
        // different resolver or package name.
        if (null == mDownloadManager) {
            mDownloadManager = new DownloadManager(cr, packageName);
        }
        return mDownloadManager;
    }
}
