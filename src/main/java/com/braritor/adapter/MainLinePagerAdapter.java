/*
 * Pages through LineGroup items in a ViewPager. setData stores the list and requests a refresh,
 * instantiateItem inflates and adds one page per position, and destroyItem removes that page
 * again. Each page view is also its key object, which isViewFromObject checks by identity.
 */
package com.braritor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.bean.LineGroup;
import com.braritor.slidemenuframe.R;

import java.util.List;

public class MainLinePagerAdapter extends PagerAdapter {
    Context context;
    List<LineGroup> groups;

    public MainLinePagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so clearData empties that same list.
     */
    public void setData(List<LineGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * Call only after setData; until then groups is null.
     */
    public void clearData() {
        this.groups.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing before setData.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public LineGroup getItem(int position) {
        return groups.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_line, container, false);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        View line_layout = view.findViewById(R.id.price_layout);
        View distance_layout = view.findViewById(R.id.distance_layout);
        // The shared page layout's price and distance blocks are hidden, leaving only title,
        // via-scenery text and photo.
        line_layout.setVisibility(View.GONE);
        distance_layout.setVisibility(View.GONE);
        LineGroup lineGroup = groups.get(position);
        title.setText(lineGroup.Name);
        tvDesc.setText( lineGroup.ViaScenery);
        tvDesc.setVisibility(View.VISIBLE);
        ImageLoadManager.displayImage(lineGroup.Photo, ivPic,
                ImageLoadManager.getOptions());
        container.addView(view);
        return view;
    }



}
