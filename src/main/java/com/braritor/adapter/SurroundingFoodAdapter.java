/*
 * Builds the page views for a sliding list of nearby food recommendations, each page showing a
 * name, a photo, a price, an optional struck-through market price and a distance.
 * SlidingBaseAdapter calls instantiateItem with the position and the current item list, and the
 * method inflates and fills a fresh page every time. No state is kept here beyond what the base
 * class holds.
 */
package com.braritor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.DistanceHelper;
import com.braritor.base.SlidingBaseAdapter;
import com.braritor.bean.Recommend;
import com.braritor.slidemenuframe.R;

import java.util.List;

/**
 * 旅游食物
 */
public class SurroundingFoodAdapter extends SlidingBaseAdapter<Recommend> {


    public SurroundingFoodAdapter(Context context) {
        super(context);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, List<Recommend> list) {
        // Inflated with the container as parent but not attached, so the page gets the container's
        // layout params without being added here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_play, container, false);
        TextView subject = (TextView) view.findViewById(R.id.tv_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tvRetailPrice = (TextView) view.findViewById(R.id.tv_retailPrice);
        TextView distance = (TextView) view.findViewById(R.id.tv_distance);


        // The item is read from the list passed in for this call, so the position must be a valid
        // index into that list.
        Recommend recommend = list.get(position);
        subject.setText(recommend.getName());
        ImageLoadManager.displayImage(recommend.getPhoto(), imageView, ImageLoadManager.getOptions());
        tvPrice.setText(recommend.getPrice());
        //市场价可能为空
        if (!TextUtils.isEmpty(recommend.getRetailPrice())) {
            tvRetailPrice.setVisibility(View.VISIBLE);
            // The market price gets a currency sign and a strike-through line, so it reads as the
            // old price next to tvPrice; for example, "88" shows as "￥88" crossed out.
            tvRetailPrice.setText("￥" + recommend.getRetailPrice());
            tvRetailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // When the market price is null or empty the view is removed from layout, so no bare
            // currency sign is ever shown.
            tvRetailPrice.setVisibility(View.GONE);
        }
        distance.setText(DistanceHelper.getDistanceStr(recommend.getDistance()));
        return view;
    }
}
