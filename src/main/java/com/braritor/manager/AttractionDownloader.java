/*
 * Downloads one attraction's zip archive with FileDownloader and lets callers pause, resume or
 * restart that task. setData must run before download so that url and zipPath are set. The
 * listener should be set before download too, because createTask attaches whichever listener is
 * held at that moment. download asks for storage permission through the context cast to Activity,
 * and returns the new task id, or -1 when that call returns false. The last created task and its
 * id are kept, and pauseOrStart, reStart and pause read that task's status to decide what to do.
 */
package com.braritor.manager;

import android.app.Activity;
import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.netease.nim.uikit.permission.MPermission;
import com.braritor.AppConfig;
import com.braritor.listener.DownloadListenerAdapter;

public class AttractionDownloader {
    private int taskId;
    private BaseDownloadTask task;
    private Context context;
    String url;
    String rootDir;
    String attractionId;
    String zipPath;
    private DownloadListenerAdapter listener;

    public AttractionDownloader(Context context) {
        this.context = context;
    }

    public void setData(String url, String attractionId) {
        this.attractionId = attractionId;
        this.url = url;
        rootDir = AppConfig.getAttractionRootDirectory(attractionId);
        // The archive sits next to the attraction root directory with ".zip" appended, so a root
        // of dir/42 gives dir/42.zip.
        zipPath = rootDir + ".zip";

    }

    public void setDownloadListener(DownloadListenerAdapter l) {
        listener = l;
    }

    public int download() {
        int id;
        // The context must really be an Activity or this cast throws ClassCastException; 987 is
        // the request code handed to the permission call.
        if (MPermission.requestStoragePermission((Activity) context, 987)) {
            task = createTask(url, zipPath);
            taskId = task.start();
            id = taskId;
        } else {
            id = -1;
        }
        return id;
    }

    private BaseDownloadTask createTask(String url, String path) {
        // A new task is built on every download call, replacing task and taskId; progress
        // callbacks are requested 300 times over the transfer and speed is updated at most every
        // 400 ms.
        return FileDownloader.getImpl().create(url)
                .setPath(path)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(listener);
    }

    public int getDownLoadId() {
        return taskId;
    }

    public void pauseOrStart() {
        if (task != null) {
            byte status = task.getStatus();
            // An active task is paused by id, while a finished task other than status -3 is
            // started again through download, which creates a fresh task.
            if (FileDownloadStatus.isIng(status)) {
                FileDownloader.getImpl().pause(taskId);
            } else if (FileDownloadStatus.isOver(status) && status != -3) {
                download();
            }
        }
    }

    public void reStart() {
        if (task != null) {
            byte status = task.getStatus();
            if (FileDownloadStatus.isOver(status) && status != -3) {
                download();
            }
        }

    }

    public void pause() {
        // Pausing only happens while the task is in progress, so calling this on an idle or
        // finished task does nothing.
        if (task != null && FileDownloadStatus.isIng(task.getStatus())) {
            task.pause();
        }
    }

    public int getProgressValue(long totalBytes, long doneBytes) {
        // Returns a percentage of doneBytes over totalBytes, for example 100 * 250 / 1000 = 25; -1 total
        // gives 0, and a total of 0 throws.
        return totalBytes == -1 ? 0 : (int) (100 * doneBytes / totalBytes);
    }

    public BaseDownloadTask getDownloadTask() {
        return task;
    }

}
