/*
 * Builds the recommended tour-guide cards for a SlidingBaseAdapter of AboServiceBean items, and
 * overrides the count so there are extra positions around the data. Position 0 inflates a fixed
 * default card. From position 1 on, each card is filled from the bean one index earlier, showing
 * its photo, price, location name and guide count.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.SlidingBaseAdapter;
import com.braritor.bean.AborigineHomePage;
import com.braritor.slidemenuframe.R;

import java.util.List;

/**
 * 推荐导游适配器
 */

public class AboTourGuideAdapter extends SlidingBaseAdapter<AborigineHomePage.AboServiceBean> {

    public AboTourGuideAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // An empty or null list gives zero positions; otherwise the count is the data size plus 2,
        // so 3 beans give 5 positions.
        return data != null && data.size() != 0 ? data.size() + 2 : 0;
    }

    @Override
    public View instantiateItem(ViewGroup parent, int position, List<AborigineHomePage.AboServiceBean> data) {

        View itemView;
        // Position 0 has no bean of its own, which is why later positions read data.get(position -
        // 1): position 1 shows bean 0.
        if (position == 0)
            itemView = LayoutInflater.from(context).inflate(R.layout.item_abo_tour_guide_service_default, parent, false);
        else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_abo_tour_guide_service, parent, false);
            ImageView iv_pic = itemView.findViewById(R.id.iv_pic);
            TextView tv_title = itemView.findViewById(R.id.tv_title);
            TextView tv_price = itemView.findViewById(R.id.tv_price);

            TextView tv_tags = itemView.findViewById(R.id.tv_tags);

            AborigineHomePage.AboServiceBean bean = data.get(position - 1);

            ImageLoadManager.displayImage(bean.getPhoto(), iv_pic, ImageLoadManager.getOptions());

            tv_price.setText(bean.getPrice());
            // The title slot shows the location name, and the tags slot shows the guide count
            // followed by "名导游".
            tv_title.setText(bean.getLocationName());
            tv_tags.setText(bean.getCount() + "名导游");
        }
        return itemView;
    }
}
