/*
 * Builds one sliding page per AttractionGuide showing its photo, name, price, service languages,
 * sex and age, and job. context comes from the base SlidingBaseAdapter, which hands the list to
 * this instantiateItem. The view is inflated without being attached and is not added to the
 * container here.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.SlidingBaseAdapter;
import com.braritor.bean.AttractionGuide;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.ViewStateHelper;

import java.util.List;

/**
 * 文件描述：景点导游分页适配器
 */
public class AttrGuidePagerAdapter extends SlidingBaseAdapter<AttractionGuide> {


    public AttrGuidePagerAdapter(Context context) {
        super(context);
    }


    @Override
    public View instantiateItem(ViewGroup container, int position, List<AttractionGuide> list) {
        View v = LayoutInflater.from(context).inflate(R.layout.attraction_guide_item, container, false);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        ImageView ivPic = (ImageView) v.findViewById(R.id.iv_pic);
        TextView tvPrice = (TextView) v.findViewById(R.id.tv_price);
        TextView tvTags = (TextView) v.findViewById(R.id.tv_tags);
        TextView ageSex = (TextView) v.findViewById(R.id.age_sex);
        TextView job = (TextView) v.findViewById(R.id.job);

        AttractionGuide attractionGuide = list.get(position);
        // Keeps the photo at a 690:388 width-to-height ratio of the screen width; for example, a
        // 1080 px screen gives 1080*388/690 = 607 px after integer division.
        int height = DeviceUtil.getScreenWidth(context) * 388 / 690;
        ivPic.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height));
        ImageLoadManager.displayImage(attractionGuide.getPhoto(), ivPic, ImageLoadManager.getOptions());
        tvPrice.setText(attractionGuide.getPrice());
        tvTitle.setText(attractionGuide.getName());
        tvTags.setText("服务语言：" + attractionGuide.getLanguage());
        ViewStateHelper.setSex(ageSex, attractionGuide.getSex(), attractionGuide.getAge());
        // A null job hides its line, while an empty one leaves the line visible with no text.
        job.setVisibility(attractionGuide.getJob() == null? View.GONE : View.VISIBLE);
        if (attractionGuide.getJob() != null) job.setText(attractionGuide.getJob());
        return v;
    }
}
