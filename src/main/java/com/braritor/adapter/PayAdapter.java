/*
 * Shows payable items in a list: clear and addItems manage the held items and each refreshes the
 * view, and getView fills the item_pay row with name and price and loads the picture through
 * Universal Image Loader's shared instance.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritor.bean.Pay;
import com.braritor.slidemenuframe.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay items of PayFragment: picture, name and price.
 */
public class PayAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Comes from the caller and applies to every row's picture.
     */
    private final DisplayImageOptions options;
    private final List<Pay.List> items = new ArrayList<>();

    public PayAdapter(Context context, DisplayImageOptions options) {
        this.context = context;
        this.options = options;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends; to replace the items, call clear first. The list must not be null.
     */
    public void addItems(List<Pay.List> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Pay.List getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay, parent, false);
        }
        Pay.List item = items.get(position);
        ((TextView) convertView.findViewById(R.id.pay_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.pay_price)).setText(item.getPrice());
        // The shared ImageLoader has to be initialized before the first row is drawn; setting
        // name, price and picture on every call keeps a recycled row from showing an earlier item.
        ImageLoader.getInstance().displayImage(item.getPic(), (ImageView) convertView.findViewById(R.id.pay_pic), options);
        return convertView;
    }
}
