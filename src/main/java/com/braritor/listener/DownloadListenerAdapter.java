package com.braritor.listener;

import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.l;

/**
 * 下载回调adapter
 *
 */
public class DownloadListenerAdapter extends l {
    /**
     * All callbacks are empty, so subclasses override only the events they need.
     */
    @Override
    protected void a(a_2 task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void b(a_2 task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void c(a_2 task) {

    }

    @Override
    protected void c(a_2 task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void a(a_2 task, Throwable e) {

    }

    @Override
    protected void d(a_2 task) {

    }
}
