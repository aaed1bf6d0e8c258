/*
 * Shows user photos from a list of image names, one ImageView per row, loaded from the resolved
 * user photo URL. Each image view carries the shared click listener and, in its tags, its position
 * and the adapter's URL list, so the listener can read both from the clicked view.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class TrystImageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> imageUrls;
    private View.OnClickListener clickListener;

    public TrystImageAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        imageUrls = new ArrayList<>();
        this.clickListener = clickListener;
    }

    public void setData(List<String> data) {
        // data must not be null, since it goes straight to addAll; the old names are replaced, not
        // merged.
        imageUrls.clear();
        imageUrls.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public String getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tryst_image, parent, false);
            holder = new ViewHolder(convertView);

            // The listener is attached only when a row is first inflated and recycled rows keep
            // it. One listener therefore serves every position, and the tags set below identify
            // the item.
            holder.trystImage.setOnClickListener(clickListener);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(getItem(position)), holder.trystImage,
                ImageLoadManager.getOptions());
        // 放入图片的位置
        holder.trystImage.setTag(R.id.album_position, position);
        // The adapter's own list is stored, not a copy, so a later setData changes the list this
        // tag refers to.
        holder.trystImage.setTag(R.id.album_urls, imageUrls);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tryst_image)
        ImageView trystImage;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
