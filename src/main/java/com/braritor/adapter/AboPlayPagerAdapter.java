/*
 * Builds the hot-destination cards for a SlidingBaseAdapter of AboriginalCity items. Each call
 * inflates a new card, loads a cover image sized from the screen width, writes the provider count
 * and location name, and stores the city object on the view as its tag. Every card is forced to
 * full width with wrapped height.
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
import com.braritor.bean.AboriginalCity;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.List;

public class AboPlayPagerAdapter extends SlidingBaseAdapter<AboriginalCity> {

    public AboPlayPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View instantiateItem(ViewGroup parent, int position, List<AboriginalCity> data) {
        View v = LayoutInflater.from(context).inflate(R.layout.aborigine_hot_destination_item, parent, false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // 宽度
                ViewGroup.LayoutParams.WRAP_CONTENT // 高度
        );

        // Uses the screen width minus 60 pixels and keeps a 690:430 aspect ratio with integer
        // division. For example, a 1080 px screen gives a width of 1020 and a height of
        // 1020*430/690 = 635.
        int screenWidth = DeviceUtil.getScreenWidth(context) - 60;
        int imgHeight = screenWidth * 430 / 690;
        ImageView imgIcon = (ImageView) v.findViewById(R.id.iv_icon);
        // Asks ImageLoadManager for a cover image URL at the computed width and height, then
        // displays it.
        String imgUrl = ImageLoadManager.getImageServer(data.get(position)
                .LocationCover, screenWidth, imgHeight, 1);
        ImageLoadManager.displayImage(imgUrl, imgIcon, ImageLoadManager.getOptions());

        ((TextView) v.findViewById(R.id.tv_type)).setText("有" + data.get(position)
                .ProviderCount + "名土著人");

        ((TextView) v.findViewById(R.id.tv_title)).setText(data.get(position)
                .LocationName);
        // The bound city is kept as the view's tag, so any code holding the card view can recover
        // its item.
        v.setTag(data.get(position));
        // These params replace the ones taken from the inflated layout: full parent width, height
        // wrapped to the content.
        v.setLayoutParams(lp);
        return v;
    }
}
