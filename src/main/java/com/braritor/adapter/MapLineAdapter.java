/*
 * Lists route names and marks one of them as selected: setSelectName stores the name and refreshes
 * the view, and getView sets each row's selected state by comparing names.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 游览线路的名称列表,选中的线路高亮。
 */
public class MapLineAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> names;
    private String selectName;

    public MapLineAdapter(Context context, List<String> names) {
        this.context = context;
        // The list is kept by reference and must not be null.
        this.names = names;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public String getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // The root of simple_list_item_1 is a TextView, so the row itself is the text.
        TextView text = (TextView) convertView;
        text.setText(getItem(position));
        // Every row equal to selectName is selected, so duplicate names are both marked, and a
        // null selectName selects none.
        text.setSelected(getItem(position).equals(selectName));
        return convertView;
    }
}
