/*
 * Stand-in for the snda market download provider's DownloadManager (com.snda.mymarket.providers,
 * not served). It downloads nothing: it keeps each request enqueued, gives it an id, and answers a
 * query with the request's row (no bytes yet, status pending), newest last or, ordered descending,
 * newest first; remove forgets a download. Pause, resume and restart only change the status the
 * query reports; markRowDeleted forgets the download like remove.
 */
package com.snda.mymarket.providers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {
    /** status of a download that waits to start */
    public static final int STATUS_PENDING = 1;
    /** status of a download that was paused */
    public static final int STATUS_PAUSED = 4;

    private final Map<Long, Request> requests = new LinkedHashMap<>();
    private long nextId = 1;
    private boolean accessAllDownloads;

    /**
     * The resolver and package name are ignored: requests live only in this object's map, so
     * nothing is written to a downloads provider and no observer of Downloads.CONTENT_URI hears of
     * a change, as it would with the real provider.
     */
    public DownloadManager(ContentResolver resolver, String packageName) {
    }

    public void setAccessAllDownloads(boolean accessAllDownloads) {
        this.accessAllDownloads = accessAllDownloads;
    }

    public long enqueue(Request request, String fileName, String pic, String id) {
        long downloadId = nextId++;
        request.time = System.currentTimeMillis();
        requests.put(downloadId, request);
        return downloadId;
    }

    /**
     * The order column and the only-visible flag are not read: rows follow enqueue order (ids 1,
     * 2, 3), reversed for ORDER_DESCENDING, where a download provider sorts by the named column.
     */
    public Cursor query(Query query) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "bytes_so_far", "total_size", "status",
                "local_uri", "last_modified_timestamp"});
        List<Map.Entry<Long, Request>> entries = new ArrayList<>(requests.entrySet());
        if (query.sortDirection == Query.ORDER_DESCENDING) {
            Collections.reverse(entries);
        }
        for (Map.Entry<Long, Request> entry : entries) {
            if (query.ids == null || contains(query.ids, entry.getKey())) {
                Request r = entry.getValue();
                cursor.addRow(new Object[]{entry.getKey(), r.title, 0, -1, r.status, null, r.time});
            }
        }
        return cursor;
    }

    /** Forgets the downloads; returns how many there were. */
    public int remove(long... ids) {
        int removed = 0;
        for (long id : ids) {
            if (requests.remove(id) != null) {
                removed++;
            }
        }
        return removed;
    }

    public void pauseDownload(long... ids) {
        setStatus(STATUS_PAUSED, ids);
    }

    public void resumeDownload(long... ids) {
        setStatus(STATUS_PENDING, ids);
    }

    public void restartDownload(long... ids) {
        setStatus(STATUS_PENDING, ids);
    }

    public void markRowDeleted(long... ids) {
        remove(ids);
    }

    private void setStatus(int status, long... ids) {
        for (long id : ids) {
            Request r = requests.get(id);
            if (r != null) {
                r.status = status;
            }
        }
    }

    private static boolean contains(long[] ids, long id) {
        for (long each : ids) {
            if (each == id) {
                return true;
            }
        }
        return false;
    }

    public static class Request {
        final Uri uri;
        String title;
        String dirType;
        String subPath;
        int visibility;
        long time;
        int status = STATUS_PENDING;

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
        public static final int ORDER_ASCENDING = 1;
        public static final int ORDER_DESCENDING = 2;

        long[] ids;
        boolean onlyVisible;
        String orderColumn;
        int sortDirection = ORDER_ASCENDING;

        public Query setFilterById(long... ids) {
            this.ids = ids;
            return this;
        }

        public Query setOnlyIncludeVisibleInDownloadsUi(boolean value) {
            onlyVisible = value;
            return this;
        }

        public Query orderBy(String column, int direction) {
            orderColumn = column;
            sortDirection = direction;
            return this;
        }
    }
}
