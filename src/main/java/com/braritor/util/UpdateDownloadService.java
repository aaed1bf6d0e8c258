/*
 * Starts one background thread that copies a URL's bytes to a file in 8 KB chunks; a volatile flag
 * shared with cancleDownload stops the copy between chunks.
 */
package com.braritor.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new version of the app in the background to the download folder
 * (yilule/down/&lt;name&gt;.apk on the external storage); one download at a time.
 */
public class UpdateDownloadService {
    private static volatile boolean cancelled;
    private static Thread download;

    /**
     * Synchronized so two callers cannot both pass the alive check and start two threads; a call
     * made while one runs is dropped, arguments included.
     */
    public static synchronized void downNewFile(final String url, final int notifyId, final String name) {
        if (download != null && download.isAlive()) {
            return;
        }
        // Cleared here, so a cancel from before this call does not stop the new download.
        cancelled = false;
        download = new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(Environment.getExternalStorageDirectory(), "yilule/down");
                dir.mkdirs();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(new File(dir, name + ".apk"))) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // Cancelling takes effect only between reads, and the bytes already
                        // written stay in the file.
                        while (!cancelled && (n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        }, "update-download-" + notifyId);
        download.start();
    }

    public static void cancleDownload() {
        cancelled = true;
    }
}
