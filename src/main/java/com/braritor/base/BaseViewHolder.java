package com.braritor.base;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Holder of one row of a BaseListAdapter: its fields are bound to the row's views, and loadData
 * fills them from the row's item.
 */
public abstract class BaseViewHolder<T> {
    public View itemView;

    public void bindView(View view) {
        itemView = view;
        ButterKnife.bind(this, view);
    }

    public abstract void loadData(T data, int position);
}
