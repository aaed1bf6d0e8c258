/*
 * Adapts a list of items to rows: the data methods change the backing list and then notify, and
 * getView inflates each row once, keeps its holder in the row's tag and reloads that holder for
 * every position shown.
 */
package com.braritor.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are held by a BaseViewHolder: getConvertViewId gives the row layout,
 * getNewHolder the holder that binds it and loads each item.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * Holds the same context as mContext; getView inflates with mContext.
     */
    protected Context context;
    protected List<T> data = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.mContext = context;
        this.context = context;
    }

    public abstract int getConvertViewId(int listType);

    public abstract BaseViewHolder<T> getNewHolder(int listType);

    public void setData(List<T> list) {
        data.clear();
        // addData notifies even for a null list, so setData(null) leaves the adapter empty and
        // still refreshes it.
        addData(list);
    }

    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void removeAllData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Null past the data: an adapter may count extra rows (MustPlayAdapter's "add" row).
     */
    @Override
    public T getItem(int position) {
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int listType = getItemViewType(position);
        BaseViewHolder<T> holder;
        // No recycled row: inflate this row type's layout, bind a new holder to it and store the
        // holder in the tag so later reuse can find it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getConvertViewId(listType), parent, false);
            holder = getNewHolder(listType);
            holder.bind(convertView);
            convertView.setTag(holder);
        } else {
            // The cast assumes the recycled row came from this adapter and so carries its holder.
            holder = (BaseViewHolder<T>) convertView.getTag();
        }
        holder.loadData(getItem(position), position);
        return convertView;
    }
}
