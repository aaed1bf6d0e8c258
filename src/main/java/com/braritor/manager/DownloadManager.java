/*
 * Downloads a spot's offline package as a zip beside the spot's folder, unpacks it into that
 * folder and deletes the zip. Each instance is bound to one download key by setData and must get a
 * listener through setDownloadListener before download or updateview. Listeners sit in a static
 * per-key set, so every open page for the same key receives progress, pause, success and failure,
 * even a page opened after the download began. The static running set marks keys whose download
 * started and has not paused, finished or failed. updateview uses it to tell a live download from
 * a stale stored id.
 */
package com.braritor.manager;

import android.content.Context;

import com.braritor.AppConfig;
import com.braritor.util.FileUtils;
import com.braritor.util.PrefsUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * 景点离线地图的下载: 把离线包下到景点目录旁(.zip)并解压进景点目录,下载编号按下载标志记住,
 * 各阶段回调该景点所有打开着的页面的 DownloadListener(下载中重开的页面也接着收到进度与结束)。
 */
public class DownloadManager {

    public interface DownloadListener {
        void downloadAgo();

        void prepareDownload();

        void downloadRunning(int max, int progress);

        void pausedUnknown(int max, int progress);

        void successful();

        void failed();
    }

    private final Context context;
    private String url;
    private String name;
    private String version;
    private String key;
    /**
     * This page's own callback. It is the one told about prepareDownload and the one updateview
     * reports to.
     */
    private DownloadListener listener;
    /** 各下载标志打开着的页面的回调,与下载中(开始了,未结束、未暂停)的下载标志 */
    private static final java.util.Map<String, java.util.Set<DownloadListener>> listeners = new java.util.HashMap<>();
    /**
     * Keys whose download has started but not yet paused, completed or failed. It is static, so a
     * reopened page sees a download begun by an earlier instance.
     */
    private static final java.util.Set<String> running = new java.util.HashSet<>();

    public DownloadManager(Context context) {
        this.context = context;
    }

    /**
     * Percentage of max, computed in long so large byte counts cannot overflow. For example, 512
     * of 2048 gives 25. A max of 0 or below gives 0.
     */
    public static int getProgressValue(int max, int progress) {
        return max <= 0 ? 0 : (int) (progress * 100L / max);
    }

    public void setData(String url, String name, String version, String key) {
        this.url = url;
        this.name = name;
        this.version = version;
        this.key = key;
    }

    /**
     * Swaps this instance's callback in its key's set. setData must come first, because pages
     * looks the set up by key.
     */
    public void setDownloadListener(DownloadListener listener) {
        pages().remove(this.listener);
        pages().add(listener);
        this.listener = listener;
    }

    /** 本下载标志打开着的页面的回调 */
    private java.util.Set<DownloadListener> pages() {
        // Creates the key's set on first use. LinkedHashSet notifies pages in the order they
        // registered.
        if (!listeners.containsKey(key)) listeners.put(key, new java.util.LinkedHashSet<DownloadListener>());
        return listeners.get(key);
    }

    public void download() {
        final String zipPath = AppConfig.getAttractionRootDirectory(key) + ".zip";
        // Only this instance's own listener hears prepareDownload. Other pages learn of the
        // download through later progress callbacks.
        listener.prepareDownload();
        // The key is marked before start, so updateview on a page opened meanwhile reports the
        // download as running.
        running.add(key);
        int downloadId = FileDownloader.getImpl().create(url).setPath(zipPath).setListener(new FileDownloadSampleListener() {
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // pages is looked up on every callback, so pages registered after start still
                // receive progress.
                for (DownloadListener listener : pages()) listener.downloadRunning(totalBytes, soFarBytes);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                running.remove(key);
                for (DownloadListener listener : pages()) listener.pausedUnknown(totalBytes, soFarBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Unpacks and removes the zip before clearing running and notifying, so pages hear
                // success only once the folder is filled.
                FileUtils.unZip(zipPath, AppConfig.getAttractionRootDirectory(key));
                FileUtils.deleteFile(zipPath);
                running.remove(key);
                for (DownloadListener listener : pages()) listener.successful();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                running.remove(key);
                for (DownloadListener listener : pages()) listener.failed();
            }
        }).start();
        // The id is stored under the key as text, for a later updateview or queryData. A null key
        // becomes the text null.
        PrefsUtil.putLong(context, key + "", downloadId);
    }

    /** 按记住的下载编号显示状态: 暂停、下载中(进度),没下过时为下载前 */
    public void updateview(long downloadId) {
        // -1 and 0 are treated as no download stored for this key.
        if (downloadId == -1L || downloadId == 0L) {
            listener.downloadAgo();
        } else {
            // A paused status is checked first. Otherwise the running set decides whether the
            // stored id is still downloading or left over.
            byte status = FileDownloader.getImpl().getStatus((int) downloadId, AppConfig.getAttractionRootDirectory(key) + ".zip");
            int total = (int) FileDownloader.getImpl().getTotal((int) downloadId);
            int soFar = (int) FileDownloader.getImpl().getSoFar((int) downloadId);
            if (status == com.liulishuo.filedownloader.model.FileDownloadStatus.paused) {
                listener.pausedUnknown(total, soFar);
            } else if (running.contains(key)) {
                listener.downloadRunning(total, soFar);
            } else {
                listener.downloadAgo();
            }
        }
    }

    /** 点进度条: 下载中则暂停,暂停了则继续 */
    public void queryData(long downloadId) {
        byte status = FileDownloader.getImpl().getStatus((int) downloadId, AppConfig.getAttractionRootDirectory(key) + ".zip");
        // Pausing here triggers the paused callback, which clears running and shows the pause on
        // every page. Any other status starts download again.
        if (com.liulishuo.filedownloader.model.FileDownloadStatus.isIng(status)) {
            FileDownloader.getImpl().pause((int) downloadId);
        } else {
            download();
        }
    }

    /** 页面关闭: 回调不再到达它,下载照常进行并解压 */
    public void onDestroy() {
        // Only this page's callback is removed. The download and its unzip carry on, and other
        // pages for the key keep receiving updates.
        pages().remove(listener);
        listener = null;
    }
}
