/*
 * Lists child attractions by name in single-text rows and highlights one of them. setSelection
 * stores the position and redraws, and getView marks only that row as selected.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.bean.AttractionInfo;

import java.util.List;

/**
 * 信息窗里子景点的列表,选中的一行高亮。
 */
public class ChildAttrAdapter extends BaseAdapter {
    private final Context context;
    private final List<AttractionInfo> childs;
    /**
     * -1 means no row is highlighted, since no position equals it.
     */
    private int selection = -1;

    public ChildAttrAdapter(Context context, List<AttractionInfo> childs) {
        this.context = context;
        // The caller's list is held directly and must not be null.
        this.childs = childs;
    }

    public void setSelection(int position) {
        selection = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return childs.size();
    }

    @Override
    public AttractionInfo getItem(int position) {
        return childs.get(position);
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
        TextView text = (TextView) convertView;
        text.setText(getItem(position).getName());
        // Every row is re-set on each bind, so a recycled row that was highlighted loses that
        // state.
        text.setSelected(position == selection);
        return convertView;
    }
}
