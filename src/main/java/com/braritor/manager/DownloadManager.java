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
 * 各阶段回调 DownloadListener。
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
    private DownloadListener listener;

    public DownloadManager(Context context) {
        this.context = context;
    }

    public static int getProgressValue(int max, int progress) {
        return max <= 0 ? 0 : (int) (progress * 100L / max);
    }

    public void setData(String url, String name, String version, String key) {
        this.url = url;
        this.name = name;
        this.version = version;
        this.key = key;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void download() {
        final String zipPath = AppConfig.getAttractionRootDirectory(key) + ".zip";
        listener.prepareDownload();
        int downloadId = FileDownloader.getImpl().create(url).setPath(zipPath).setListener(new FileDownloadSampleListener() {
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (listener != null) listener.downloadRunning(totalBytes, soFarBytes);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (listener != null) listener.pausedUnknown(totalBytes, soFarBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                FileUtils.unZip(zipPath, AppConfig.getAttractionRootDirectory(key));
                FileUtils.deleteFile(zipPath);
                if (listener != null) listener.successful();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (listener != null) listener.failed();
            }
        }).start();
        PrefsUtil.putLong(context, key + "", downloadId);
    }

    /** 按记住的下载编号显示状态: 没下过时为下载前 */
    public void updateview(long downloadId) {
        if (downloadId == -1L || downloadId == 0L) {
            listener.downloadAgo();
        } else {
            byte status = FileDownloader.getImpl().getStatus((int) downloadId, AppConfig.getAttractionRootDirectory(key) + ".zip");
            if (status == com.liulishuo.filedownloader.model.FileDownloadStatus.paused) {
                listener.pausedUnknown((int) FileDownloader.getImpl().getTotal((int) downloadId),
                        (int) FileDownloader.getImpl().getSoFar((int) downloadId));
            } else {
                listener.downloadAgo();
            }
        }
    }

    /** 点进度条: 下载中则暂停,暂停了则继续 */
    public void queryData(long downloadId) {
        byte status = FileDownloader.getImpl().getStatus((int) downloadId, AppConfig.getAttractionRootDirectory(key) + ".zip");
        if (com.liulishuo.filedownloader.model.FileDownloadStatus.isIng(status)) {
            FileDownloader.getImpl().pause((int) downloadId);
        } else {
            download();
        }
    }

    /** 页面关闭: 回调不再到达它,下载照常进行并解压 */
    public void onDestroy() {
        listener = null;
    }
}
