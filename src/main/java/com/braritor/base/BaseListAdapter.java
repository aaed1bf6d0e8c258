package com.braritor.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 列表adapter的基类：每行的布局由 getConvertViewId 给出，ButterKnife 绑定到 getNewHolder
 * 给出的 holder 上，再由 holder.loadData 填数据。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public abstract int getConvertViewId(int position);

    public abstract BaseViewHolder<T> getNewHolder(int position);

    public void setData(List<T> data) {
        list = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return list;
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

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder<T> holder;
        if (convertView == null || !(convertView.getTag() instanceof BaseViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(getConvertViewId(position), parent, false);
            holder = getNewHolder(position);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder<T>) convertView.getTag();
        }
        holder.loadData(getItem(position), position);
        return convertView;
    }
}
