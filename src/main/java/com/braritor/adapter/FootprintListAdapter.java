/*
 * Shows visited places as plain text rows: addData appends to the held list, removeAllData empties
 * it, and getView builds each row in code with no layout file.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.bean.FootTourDataListType;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹列表: 每项显示去过的地方的名称。
 */
public class FootprintListAdapter extends BaseAdapter {
    private final Context context;
    private final List<FootTourDataListType> data = new ArrayList<FootTourDataListType>();

    public FootprintListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so a reload needs removeAllData first; the list must not be
     * null.
     */
    public void addData(List<FootTourDataListType> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void removeAllData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public FootTourDataListType getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled view that is a TextView is reused; the padding is 30 pixels on each side.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(30, 30, 30, 30);
        view.setText(getItem(position).getName());
        return view;
    }
}
