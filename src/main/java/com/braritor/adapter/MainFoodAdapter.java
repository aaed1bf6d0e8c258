/*
 * Shows RestaurantGroup entries as rows with a photo, a name, a current price and a struck-through
 * retail price, a distance, a subtitle and a grid of promotion tags. BaseListAdapter supplies the
 * listitem_line_head layout and a BaseViewHolder for each row. loadData copies the group's fields
 * into the bound views and rebuilds the tag grid through addDeviceTab. The screen width captured
 * in the constructor sizes every photo request.
 */
package com.braritor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseListAdapter;
import com.braritor.bean.RestaurantGroup;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

public class MainFoodAdapter extends BaseListAdapter<RestaurantGroup> {
    Context context;
    int screenWidth;


    public MainFoodAdapter(Context context) {
        super(context);
        this.context = context;
        // The width is captured once and shared by all rows for their photo size.
        screenWidth = DeviceUtil.getScreenWidth(context);
    }


    @Override
    public int getConvertViewId(int position) {
        return R.layout.listitem_line_head;
    }

    @Override
    public com.braritor.base.BaseViewHolder<RestaurantGroup> getNewHolder(int position) {
        return new BaseViewHolder();
    }

    public void clear() {
    }

    class BaseViewHolder extends com.braritor.base.BaseViewHolder<RestaurantGroup> {


        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.item_view)
        View item_view;
        @BindView(R.id.name)
        TextView stvName;
        @BindView(R.id.tv_retail_price)
        TextView tv_retail_price;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.tv_distance)
        TextView tv_distance;
        @BindView(R.id.subtitle)
        TextView subtitle;
        @BindView(R.id.activity_layout)
        GridLayout activity_layout;


        @Override
        public void loadData(RestaurantGroup group, int position) {

            // The photo size comes from the screen width: the width is w and the height is w*6/10
            // with integer division. For example, 720 px gives 720 by 432.
            ImageLoadManager.displayImage(ImageLoadManager.getImageServer(group.getPhoto(), screenWidth, screenWidth * 6 / 10, 1), ivPic,
                    ImageLoadManager.getOptions());
            stvName.setText(group.getName());
            price.setText(group.getPrice());
            tv_distance.setText(group.getDistanceNew());
            tv_retail_price.setText("￥" + group.getRetailPrice());
            // setFlags leaves strike-through as the only paint flag, so the retail price is drawn
            // crossed out.
            tv_retail_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            subtitle.setText(group.getSubTitle());
            // The group is attached to the image view's tag, so code that only has the view can
            // reach the group.
            ivPic.setTag(group);

            // Reused rows still hold the previous group's tags, so the grid is emptied before it
            // is rebuilt.
            activity_layout.removeAllViews();

            if (group.getActivityType() != null) {
                if (group.getActivityType().getUniversalCoupon() != null
                        && !group.getActivityType().getUniversalCoupon().equals("")) {
                    // Adds the gift tag, labelled 送, only when the coupon string is non-null and
                    // non-empty. Its detail text puts a phrase saying the coupon is received after
                    // a successful purchase before the coupon value.
                    addDeviceTab(activity_layout, "送", "购买成功后可获得" + group.getActivityType().getUniversalCoupon());
                }
                if (group.getActivityType().getFullMinus() != null
                        && group.getActivityType().getFullMinus().getName() != null
                        && !group.getActivityType().getFullMinus().getName().equals("")) {
                    // Adds the full-reduction tag only for a non-null, non-empty name. The
                    // empty-string prefix only forces conversion to a String.
                    addDeviceTab(activity_layout, "满", "" + group.getActivityType().getFullMinus().getName());
                }

                if (group.getActivityType().getIsUseCoupon()) {
                    // This tag depends on the flag alone and always shows the same fixed text.
                    addDeviceTab(activity_layout, "券", "可用券");
                }

                MainFoodAdapter.this.notifyDataSetChanged();
            }


        }

        /**
         * Inflates one hotel_grid_item with the grid as parent, so it gets GridLayout params.
         * Because attachToRoot is false, the view is added explicitly. It then fills the type
         * label and the detail text, and returns the added view.
         */
        public View addDeviceTab(GridLayout activity_layout, String text, String activity) {
            View view = LayoutInflater.from(context).inflate(R.layout.hotel_grid_item, activity_layout, false);
            //添加到父View
            activity_layout.addView(view);
            //获取控件，并对其进行设置
            TextView type = (TextView) view.findViewById(R.id.type);
            TextView detail = (TextView) view.findViewById(R.id.detail);
            type.setText(text);
            detail.setText(activity);

            //将更新后的View返回，以便进行其他操作
            return view;
        }

    }
}
