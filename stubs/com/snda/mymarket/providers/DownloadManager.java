// Stand-in for the com.snda.mymarket.providers download manager (a download content provider that
// can't be had). It keeps the downloads in memory and answers queries with a cursor of the
// provider's columns; nothing downloads through it.
package com.snda.mymarket.providers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadManager {
    public static final String[] COLUMNS = {"_id", "title", "status", "local_uri", "last_modified_timestamp"};

    private static final List<Object[]> downloads = new ArrayList<>();
    private boolean accessAllDownloads;

    public DownloadManager(ContentResolver resolver, String packageName) {
    }

    public void setAccessAllDownloads(boolean accessAllDownloads) {
        this.accessAllDownloads = accessAllDownloads;
    }

    public Cursor query(Query query) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        List<Object[]> rows;
        synchronized (downloads) {
            rows = new ArrayList<>(downloads);
        }
        if (query.sortDirection == Query.ORDER_DESCENDING) {
            Collections.reverse(rows);
        }
        for (Object[] row : rows) {
            if (query.ids == null || contains(query.ids, (Long) row[0])) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    /** Removes the downloads; returns how many were removed. */
    public int remove(long... ids) {
        int removed = 0;
        synchronized (downloads) {
            for (int i = downloads.size() - 1; i >= 0; i--) {
                if (contains(ids, (Long) downloads.get(i)[0])) {
                    downloads.remove(i);
                    removed++;
                }
            }
        }
        return removed;
    }

    private static boolean contains(long[] ids, long id) {
        for (long each : ids) {
            if (each == id) {
                return true;
            }
        }
        return false;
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
