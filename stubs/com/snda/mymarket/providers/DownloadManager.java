/*
 * Stand-in for the snda market download provider's DownloadManager (com.snda.mymarket.providers,
 * not served). It downloads nothing: it keeps each request enqueued, gives it an id, and answers a
 * query with the request's row (no bytes yet, status pending).
 */
package com.snda.mymarket.providers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadManager {
    /** status of a download that waits to start */
    public static final int STATUS_PENDING = 1;

    private final Map<Long, Request> requests = new LinkedHashMap<>();
    private long nextId = 1;

    public DownloadManager(ContentResolver resolver, String packageName) {
    }

    public long enqueue(Request request, String fileName, String pic, String id) {
        long downloadId = nextId++;
        requests.put(downloadId, request);
        return downloadId;
    }

    public Cursor query(Query query) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "bytes_so_far", "total_size", "status"});
        for (Map.Entry<Long, Request> entry : requests.entrySet()) {
            if (query.id < 0 || query.id == entry.getKey()) {
                cursor.addRow(new Object[]{entry.getKey(), entry.getValue().title, 0, -1, STATUS_PENDING});
            }
        }
        return cursor;
    }

    public static class Request {
        final Uri uri;
        String title;
        String dirType;
        String subPath;
        int visibility;

        public Request(Uri uri) {
            this.uri = uri;
        }

        public Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            this.dirType = dirType;
            this.subPath = subPath;
            return this;
        }

        public Request setTitle(CharSequence title) {
            this.title = title == null ? null : title.toString();
            return this;
        }

        public Request setNotificationVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }
    }

    public static class Query {
        long id = -1;

        public Query setFilterById(long id) {
            this.id = id;
            return this;
        }
    }
}
