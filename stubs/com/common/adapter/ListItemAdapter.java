package com.common.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the com.common.adapter library's ListItemAdapter (not served): a BaseAdapter over a
 * list of items; a subclass writes getView and reads its rows through getItem.
 */
public abstract class ListItemAdapter<T> extends BaseAdapter {

    protected List<T> list = new ArrayList<T>();

    public void setList(List<T> list) {
        this.list = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
