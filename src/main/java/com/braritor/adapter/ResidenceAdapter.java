/*
 * Lists residence choices by name, one text row for each NamedItem. setData clears the list and
 * copies in the references from any list of NamedItem subtypes, then redraws. Later changes to the
 * caller's list do not show until setData is called again.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.data.NamedItem;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 居住地切换适配器
 */
public class ResidenceAdapter extends BaseAdapter {
    private Context context;
    private List<NamedItem> items;

    public ResidenceAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NamedItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 设置数据
     * @param data 居住地信息
     */
    public void setData(List<? extends NamedItem> data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_residence, parent, false);
            holder.nameView = ((TextView) convertView.findViewById(R.id.residence_name));
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each row shows only getName of its item.
        holder.nameView.setText(getItem(position).getName());
        return convertView;
    }

    class ViewHolder{
        /**名称文本*/
        TextView nameView;
    }
}
