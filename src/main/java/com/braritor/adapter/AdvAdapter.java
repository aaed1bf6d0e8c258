/*
 * Feeds a looping advertisement carousel. Each page shows a banner image sized to the screen
 * width, plus the title and subtitle from an Advs item. setData pads the list with copies of the
 * last and first items at opposite ends. getItemPosition returns POSITION_NONE, so every page is
 * rebuilt after new data arrives.
 */
package com.braritor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralor.viewpagerindicator.IconPagerAdapter;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.bean.Advs;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.List;

public class AdvAdapter extends PagerAdapter implements IconPagerAdapter {

    Context context;
    List<Advs> advs;
    int screenWidth;

    public AdvAdapter(Context context) {
        this.context = context;
        screenWidth = DeviceUtil.getScreenWidth(context);
    }

    public void setData(List<Advs> advs) {
        // The list is modified in place, so the caller's list grows as well. For size above 1, [A,
        // B, C] becomes [C, A, B, C, A] and [A, B] becomes [B, A, B, A].
        int size = advs.size();
        // The last item is captured before any insertion, since appending the first item changes
        // what sits at the end.
        Advs endAds = advs.get(advs.size() - 1);
        // 一张图轮播不考虑
        if (size == 1) {
            this.advs = advs;
        } else {
            this.advs = advs;
            this.advs.add(advs.get(0));
            this.advs.add(0, endAds);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getIconResId(int index) {
        // Every indicator position uses the same ic_line icon.
        return R.drawable.ic_line;
    }

    @Override
    public int getCount() {
        return advs == null ? 0 : advs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_adv, container, false);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
        Advs adv = advs.get(position);
        // ImageLoadManager.getImageServer builds the image URL from the picture path, with the
        // screen width passed as both size arguments.
        ImageLoadManager.displayImage(ImageLoadManager.getImageServer(adv.getNewPic(), screenWidth, screenWidth, 0), ivPic, ImageLoadManager.getOptions());
        tvTitle.setText(adv.getTitle() + "");
        tvSubTitle.setText(adv.getSubTitle() + "");
        container.addView(view);
        return view;
    }


    @Override
    public int getItemPosition(Object object) {
        // Forces the pager to rebuild every page after setData, so the padded list replaces the
        // old pages.
        return POSITION_NONE;
    }
}
