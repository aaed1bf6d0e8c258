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

    public static DownloadManager getInstance(ContentResolver cr, String packageName) {
        if (null == mDownloadManager) {
            mDownloadManager = new DownloadManager(cr, packageName);
        }
        return mDownloadManager;
    }
}
