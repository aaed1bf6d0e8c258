/*
 * Shows at most the first two Recommend entries in a grid. Each entry appears as a server image
 * sized from the screen width, plus its name. Data only accumulates through addData; nothing
 * removes it.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.bean.Recommend;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderGridAdapter extends BaseAdapter {
    Context context;
    List<Recommend> items;
    /**
     * Holds the last value getCount returned; only getCount writes it.
     */
    int count;

    public OrderGridAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<Recommend>();
    }

    public void addData(List<Recommend> data) {
        // Appends without removing duplicates; getCount still shows only the first two entries.
        items.addAll(data);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.live_image)
        ImageView liveImage;
        @BindView(R.id.hotel_name)
        TextView hotelName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        // Caps the rows at two: 5 items give 2, and 1 item gives 1.
        count = items.size();
        if (items.size() > 2) {
            count = 2;
        }
        return count;
    }

    @Override
    public Recommend getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_success_grid_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Recommend recommend = items.get(position);
        // The image is 48% of the screen width with a 340:200 ratio, and integer division
        // truncates. On a 1080-pixel-wide screen that gives 518 by 304.
        int imageWidth = DeviceUtil.getScreenWidth(context) * 48 / 100;
        int imageHeight = imageWidth * 200 / 340;

        ImageLoadManager.displayImage(ImageLoadManager.getImageServer(recommend.getPhoto(),imageWidth,imageHeight, 1), holder.liveImage, ImageLoadManager.getOptions());
        holder.hotelName.setText(recommend.getName());
        return convertView;
    }

}
