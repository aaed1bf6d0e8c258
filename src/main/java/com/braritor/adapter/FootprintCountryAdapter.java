/*
 * Fills a list of countries for the footprint screen. Each cell shows a cover, a badge when the
 * country has been visited, the location name and the last review text. Cells whose review equals
 * the placeholder "你还未评论" get grey text and a review icon; every other cell gets dark text and a
 * tag icon. On every bind the cell's width is set to half the screen width after a fixed
 * reduction.
 */
package com.braritor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.bean.FootprintAddCountryInfo;
import com.braritor.slidemenuframe.R;
import com.braritor.util.CommonViewHolder;
import com.braritor.util.DeviceUtil;

import java.util.List;

public class FootprintCountryAdapter extends BaseAdapter {
    private List<FootprintAddCountryInfo> countries;
    private Context context;

    public FootprintCountryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference. Null is accepted and counts as zero items.
     */
    public void setData(List<FootprintAddCountryInfo> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return countries == null ? 0 : countries.size();
    }

    @Override
    public Object getItem(int i) {
        return countries.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CommonViewHolder holder = CommonViewHolder.getCommonViewHolder(
                context, convertView, viewGroup, R.layout.item_footprint_country);
        ImageView iv_pic = holder.getView(R.id.iv_pic, ImageView.class);
        ImageView iv_tag = holder.getView(R.id.iv_tag, ImageView.class);
        ImageView iv_exper = holder.getView(R.id.iv_exper, ImageView.class);
        TextView tv_location = holder.getView(R.id.tv_location, TextView.class);
        TextView tv_content = holder.getView(R.id.tv_content, TextView.class);
        FootprintAddCountryInfo country = countries.get(i);
        ImageLoadManager.displayImage(country.getCover(), iv_pic,
                ImageLoadManager.getOptions());
        // Visibility is set in both branches because recycled cells keep their earlier state.
        iv_exper.setVisibility(country.isIsBeen() ? View.VISIBLE
                : View.GONE);
        tv_location.setText(country.getLocationName());
        // Only the exact placeholder text takes the grey branch. Any other string, and null, takes
        // the dark branch, since equals(null) is false.
        if ("你还未评论".equals(country.getLastReview())) {
            tv_content
                    .setTextColor(Color.parseColor("#ffb1b1b1"));
            iv_tag.setImageResource(R.drawable.ic_footprint_review);
        } else {
            tv_content
                    .setTextColor(Color.parseColor("#ff404040"));
            iv_tag.setImageResource(R.drawable.ic_footprint_tag);
        }
        tv_content.setText(country.getLastReview());
        // Example: a 1080 px screen gives (1080 - 20) / 2 = 530 px. Integer division drops the
        // half, so 1081 px also gives 530.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                (DeviceUtil.getScreenWidth(context) - 20) / 2,
                AbsListView.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(params);
        return holder.itemView;
    }
}
