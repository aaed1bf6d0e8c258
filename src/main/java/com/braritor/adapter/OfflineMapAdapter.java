/*
 * Shows downloaded offline maps from a cursor, one title per row.
 */
package com.braritor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * 离线地图的下载记录: 每行显示地图名。
 */
public class OfflineMapAdapter extends CursorAdapter {

    public OfflineMapAdapter(Context context, Cursor cursor) {
        // Flags 0 register no content observer, so database changes appear only once a new cursor
        // is given.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view).setText(cursor.getString(cursor.getColumnIndexOrThrow("title")));
    }
}
