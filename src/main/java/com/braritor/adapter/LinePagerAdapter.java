/*
 * Builds each travel-line page from item_line when SlidingBaseAdapter calls instantiateItem with
 * the position and the data list; the page is returned without being added to the container here.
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

import com.braritor.base.SlidingBaseAdapter;
import com.braritor.bean.Line;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;

import java.util.List;

/**
 * Pager of the travel lines on the city home page: picture, name, price and the struck-through
 * market price when there is one.
 */
public class LinePagerAdapter extends SlidingBaseAdapter<Line> {

    public LinePagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, List<Line> data) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_line, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tvRetailPrice = (TextView) view.findViewById(R.id.tv_retailPrice);
        Line line = data.get(position);
        tvTitle.setText(line.getName());
        int width = DeviceUtil.getScreenWidth(context);
        // The picture height keeps a 690:388 ratio to the screen width, using integer division;
        // for example, a 1080 px wide screen gives 1080 * 388 / 690 = 607 px.
        int height = width * 388 / 690;
        // The width and height go to getImageServer along with the photo path to build the image
        // URL.
        ImageLoadManager.displayImage(ImageLoadManager.getImageServer(line.getPhoto(), width, height, 0), ivPic,
                ImageLoadManager.getOptions());
        tvPrice.setText(line.getPrice());
        // A null or empty retail price hides the field with GONE, so the layout closes the gap;
        // otherwise the field shows with the full-width ￥ sign in front and the paint set to
        // strike-through.
        if (!TextUtils.isEmpty(line.getRetailPrice())) {
            tvRetailPrice.setVisibility(View.VISIBLE);
            tvRetailPrice.setText("\uffe5" + line.getRetailPrice());
            tvRetailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvRetailPrice.setVisibility(View.GONE);
        }
        return view;
    }
}
