/*
 * Shows NewnessPlay items as list rows, each with a photo, title, price, struck-through retail
 * price, distance and up to three tag labels. Items accumulate through addData, which redraws.
 * clear only empties the list, and the view sees that change at the next addData. getView reuses a
 * row only when it carries a holder tag, and otherwise inflates a new row. It resets the subtitle
 * before appending tags, so tags never pile up across recycled rows.
 */
package com.braritor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.bean.NewnessPlay;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.widget.TagSpan;

import java.util.ArrayList;
import java.util.List;

public class NewnessPlayAdapter extends BaseAdapter {

    class NewnessPlayViewHolder {
        ImageView picView;
        TextView nameView;
        TextView priceView;
        TextView retailPriceView;
        TextView distanceView;
        TextView subtitleView;
        View itemView;
    }

    Context context;
    List<NewnessPlay> items;
    /**
     * Read once at construction and used to request photos sized to the screen width.
     */
    int screenWidth;

    public NewnessPlayAdapter(Context context) {
        this.context = context;
        screenWidth = DeviceUtil.getScreenWidth(context);

        items = new ArrayList<>();
    }

    public void clear() {
        items.clear();
    }

    public void addData(List<NewnessPlay> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // items is created in the constructor and never reassigned here, so this is items.size(),
        // giving 0 for an empty list.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public NewnessPlay getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NewnessPlayViewHolder holder = null;

        // A recycled view without a tag is not cast. A fresh row is inflated instead, so the
        // holder is never null.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_newness_play,
                    parent, false);
            holder = new NewnessPlayViewHolder();

            holder.picView = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.retailPriceView = (TextView) convertView.findViewById(R.id.tv_retail_price);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.itemView = convertView.findViewById(R.id.item_view);

            convertView.setTag(holder);
        } else {
            holder = (NewnessPlayViewHolder) convertView.getTag();
        }

        NewnessPlay play = getItem(position);

        if (play != null) {

            // Requests the photo at screen width and six tenths of that as height. For example, a
            // 1080-pixel screen gives 1080 by 648 (1080*6/10, integer division).
            ImageLoadManager.displayImage(
                    ImageLoadManager.getImageServer(play.getPhoto(), screenWidth,
                            screenWidth * 6 / 10, 1), holder.picView, ImageLoadManager.getOptions());
            holder.nameView.setText(play.getTitle());
            // Must come before the tag loop. Without it a recycled row would keep the previous
            // item's tags and append new ones after them.
            holder.subtitleView.setText("");
            holder.priceView.setText(play.getPrice());
            holder.retailPriceView.setText("￥" + play.getRetailPrice());
            // setFlags replaces every flag on this paint with strike-through alone rather than
            // adding to the existing ones.
            holder.retailPriceView.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);
            holder.distanceView.setText(play.getDistanceNew());
            // Hidden when the retail price is null or empty, even though the text above was set
            // with the currency sign in front.
            holder.retailPriceView
                    .setVisibility(TextUtils.isEmpty(play.getRetailPrice()) ? View.GONE
                            : View.VISIBLE);

            if (play.getTags() != null) {
                int maxTag = play.getTags().size();

                // 最多显示3个
                if (maxTag > 3) {
                    maxTag = 3;
                }

                // Each tag becomes its own SpannableString, with a TagSpan over its full length,
                // followed by a plain space. With five tags only the first three are appended.
                if (maxTag > 0) {

                    for (int i = 0; i < maxTag; i++) {

                        SpannableString sp = new SpannableString(play.getTags().get(i));
                        int length = sp.length();

                        sp.setSpan(new TagSpan(context, play.getTags().get(i)), 0, length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        holder.subtitleView.append(sp);
                        holder.subtitleView.append(" ");
                    }
                }
            }
        }

        return convertView;
    }
}
