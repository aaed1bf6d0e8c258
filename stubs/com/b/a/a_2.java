package com.b.a;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the obfuscated list adapter base the decompiled DetailCommentAdapter names
 * com.b.a.a_2: a list of items that callers add to and clear; getItem answers null out of range.
 */
public abstract class a_2<T> extends BaseAdapter {
    private final List<T> items = new ArrayList<>();

    public void addAll(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
