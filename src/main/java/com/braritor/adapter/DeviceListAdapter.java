/*
 * Lists service-facility map markers by name; setData replaces the whole list and refreshes the
 * view, and each row comes from item_device_list, reused when the list hands a row back.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.data.map.MapMarker;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务设施列表。
 */
public class DeviceListAdapter extends BaseAdapter {

    private final Context context;
    private List<MapMarker> devices = new ArrayList<>();

    public DeviceListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MapMarker> devices) {
        // Null becomes an empty list, so getCount and getView never meet null; a non-null list is
        // kept by reference, so changes to it show only after setData is called again.
        this.devices = devices == null ? new ArrayList<MapMarker>() : devices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.device_name)).setText(devices.get(position).getName());
        return convertView;
    }
}
