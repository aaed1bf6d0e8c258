/*
 * Supplies tag names as text rows to a wheel picker, with the text gravity fixed when the adapter
 * is constructed. setData replaces the list and redraws. getView marks the row the wheel reports
 * as current through isCurrentItem, so its selected state can style it.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralor.wheel.WheelViewAdapter;
import com.braritor.bean.PlayTag;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表适配器
 */
public class PlayTagWheelAdapter extends WheelViewAdapter {
    private Context context;
    private List<PlayTag> items;
    int gravity;

    public PlayTagWheelAdapter(Context context, int gravity) {
        this.context = context;
        items = new ArrayList<>();
        this.gravity = gravity;
    }

    /**
     * 设置数据
     * @param data 标签列表
     */
    public void setData(List<PlayTag> data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PlayTag getItem(int position) {
        // A position outside the list gives null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.wheel_item_text, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            // Gravity is applied only when a row is first inflated, because recycled rows keep it.
            holder.textView.setGravity(gravity);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setSelected(isCurrentItem(position));
        holder.textView.setText(getItem(position).Name);
        return convertView;
    }

    class ViewHolder{
        TextView textView;
    }
}
