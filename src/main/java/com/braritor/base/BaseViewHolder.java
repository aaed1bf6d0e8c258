package com.braritor.base;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Row holder of a BaseListAdapter: binds its fields to the row view, then loads each item.
 */
public abstract class BaseViewHolder<T> {
    protected View convertView;

    public void bind(View view) {
        convertView = view;
        ButterKnife.bind(this, view);
    }

    public abstract void loadData(T item, int position);
}
