/*
 * Lists the titles of a Thirdinfo list, one row per entry, reusing recycled rows.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.bean.DataByZipMap;
import com.braritor.bean.Thirdinfo;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;

/**
 * 景点弹窗里子景点的列表：一行一个子景点的名称.
 */
public class ChidMapListAdatper extends BaseAdapter {
    private Context context;
    private ArrayList<Thirdinfo> thirdinfos;
    private DataByZipMap dataByZipMap;

    public ChidMapListAdatper(Context context, ArrayList<Thirdinfo> thirdinfos, DataByZipMap dataByZipMap) {
        this.context = context;
        // The list is held, not copied, so the caller's later changes show after
        // notifyDataSetChanged. It must not be null, because getCount reads its size directly.
        this.thirdinfos = thirdinfos;
        this.dataByZipMap = dataByZipMap;
    }

    @Override
    public int getCount() {
        return thirdinfos.size();
    }

    @Override
    public Object getItem(int position) {
        return thirdinfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in; an existing row just gets
            // its title text replaced.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_map_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.thindinfo_title)).setText(thirdinfos.get(position).getTitle());
        return convertView;
    }
}
