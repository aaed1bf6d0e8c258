/*
 * Shows OtherServiceAndPlayBean items in the same row layout as the play list: photo, title,
 * price, struck-through retail price, distance and up to three tag labels. setData adds items and
 * redraws, while clear only empties the list. getView reuses a row only when it carries a holder
 * tag. It clears the subtitle before appending tag spans, so a recycled row starts empty.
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
import com.braritor.bean.OtherServiceAndPlayBean;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.widget.TagSpan;

import java.util.ArrayList;
import java.util.List;

public class OtherServiceAdapter extends BaseAdapter {

    Context context;
    List<OtherServiceAndPlayBean> items;

    /**
     * Read once in the constructor. Unlike the play list, the photo request below does not use it.
     */
    int screenWidth;

    class OtherServiceViewHolder {
        ImageView picView;
        TextView nameView;
        TextView priceView;
        TextView retailPriceView;
        TextView distanceView;
        TextView subtitleView;
        View itemView;
    }

    public OtherServiceAdapter(Context context) {
        this.context = context;
        this.screenWidth = DeviceUtil.getScreenWidth(context);
        items = new ArrayList<>();
    }

    public void clear(){
        items.clear();
    }

    /**
     * Appends to the current items rather than replacing them, so replacing the contents takes
     * clear followed by setData.
     */
    public void setData(List<OtherServiceAndPlayBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // items is set in the constructor and never reassigned here, so this is the list size, and
        // 0 when empty.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public OtherServiceAndPlayBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OtherServiceViewHolder holder = null;
        // A view without a holder tag is replaced by a fresh inflation instead of being cast.
        if (convertView == null || convertView.getTag() == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_newness_play,
                    parent, false);

            holder = new OtherServiceViewHolder();

            holder.picView = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.retailPriceView = (TextView) convertView.findViewById(R.id.tv_retail_price);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.itemView = convertView.findViewById(R.id.item_view);

            convertView.setTag(holder);
        } else {
            holder = (OtherServiceViewHolder) convertView.getTag();
        }

        OtherServiceAndPlayBean play = getItem(position);

        if (play != null) {

            // Passes the line photo URL through as given, with no sized image request.
            ImageLoadManager.displayImage(play.getLinePhotoUrl(),
                    holder.picView, ImageLoadManager.getOptions());
            holder.nameView.setText(play.getTitle());
            // Reset because tags are appended below. A recycled row would otherwise keep the
            // previous item's tags.
            holder.subtitleView.setText("");
            // Concatenating with "" turns the price into text whatever its type. If it were an
            // int, setText would otherwise treat it as a resource id.
            holder.priceView.setText("" + play.getPrice());
            holder.retailPriceView.setText("￥" + play.getRetailPrice());
            // setFlags replaces all flags on this paint with strike-through alone.
            holder.retailPriceView.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);
            holder.distanceView.setText("" + play.getDistance());
            // Hidden when the retail price is null or empty, despite the currency sign already set
            // in the text.
            holder.retailPriceView
                    .setVisibility(TextUtils.isEmpty(play.getRetailPrice()) ? View.GONE
                            : View.VISIBLE);
            if (play.getTag() != null) {
                int maxTag = play.getTag().size();

                // 最多显示3个
                if (maxTag > 3) {
                    maxTag = 3;
                }

                // Each of at most three tags gets a TagSpan over its whole text and is followed by
                // a space. Four tags show only the first three.
                if (maxTag > 0) {

                    for (int i = 0; i < maxTag; i++) {

                        SpannableString sp = new SpannableString(play.getTag().get(i));
                        int length = sp.length();

                        sp.setSpan(new TagSpan(context, play.getTag().get(i)), 0, length,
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
