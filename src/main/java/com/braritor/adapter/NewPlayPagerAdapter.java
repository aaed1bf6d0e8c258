/*
 * Builds the pages of a slider of NewnessPlay items. For each position it inflates a page, fills
 * the title, price and distance, and loads a photo sized to the screen width. When a retail price
 * exists, it is shown struck through with a currency sign; otherwise that view is hidden.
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
import com.braritor.base.SlidingBaseAdapter;
import com.braritor.bean.NewnessPlay;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.LogUtil;

import java.util.List;

public class NewPlayPagerAdapter extends SlidingBaseAdapter<NewnessPlay>{

    public NewPlayPagerAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, List<NewnessPlay> data) {
        // A new view is inflated on each call, and this method keeps no cache of pages.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_play, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tvRetailPrice = (TextView) view.findViewById(R.id.tv_retailPrice);
        TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        NewnessPlay newnessPlay = data.get(position);
        tvTitle.setText(newnessPlay.getTitle());
        int width = DeviceUtil.getScreenWidth(context);
        // The photo height keeps a 388:690 ratio to the screen width with integer division; a 1080
        // pixel wide screen asks for 1080 by 607.
        int height = width * 388 / 690;
        ImageLoadManager.displayImage(ImageLoadManager.getImageServer(newnessPlay.getPhoto(), width, height, 0), ivPic
                , ImageLoadManager.getOptions());
        //处理市场价、多余的去掉
        tvPrice.setText(newnessPlay.getPrice());
        // An empty or null retail price hides the view, so no bare currency sign is shown.
        if (!TextUtils.isEmpty(newnessPlay.getRetailPrice())) {
            tvRetailPrice.setVisibility(View.VISIBLE);
            String price = "\uffe5" + newnessPlay.getRetailPrice();
            LogUtil.i(price);
            tvRetailPrice.setText(price);
            // setFlags replaces all of the paint's flags with the strike-through flag rather than
            // adding it to them.
            tvRetailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvRetailPrice.setVisibility(View.GONE);
        }

        // Appending "" turns the distance into text; a null value shows as the word null.
        tvDistance.setText(newnessPlay.getDistanceNew() + "");
        return view;
    }
}
