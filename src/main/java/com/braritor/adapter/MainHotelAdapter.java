/*
 * Fills hotel list rows from HotelGroup items. The adapter names the row layout and hands out a
 * new holder per row, and the holder's loadData writes the image, name, prices, distance,
 * facilities and promotion tabs into its views. The screen width is read once at construction and
 * sizes every image request.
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
import com.braritor.bean.HotelGroup;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

public class MainHotelAdapter extends BaseListAdapter<HotelGroup> {
    Context context;
    int screenWidth;

    public MainHotelAdapter(Context context) {
        super(context);
        this.context = context;
        // Read once here and reused by every loadData call.
        screenWidth = DeviceUtil.getScreenWidth(context);
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.listitem_hotel_main;
    }

    @Override
    public com.braritor.base.BaseViewHolder<HotelGroup> getNewHolder(int position) {
        return new BaseViewHolder();
    }

    public void clear() {
    }

    class BaseViewHolder extends com.braritor.base.BaseViewHolder<HotelGroup> {
        @BindView(R.id.iv_pic)
        ImageView ivPic;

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

        @BindView(R.id.item_view)
        View item_view;

        @BindView(R.id.activity_layout)
        GridLayout activity_layout;

        /**
         * Requests the photo at the screen width by 6/10 of it, so a 1080-pixel screen asks for
         * 1080 by 648; integer division drops any fraction.
         */
        @Override
        public void loadData(HotelGroup result, int position) {

            // image height is 0.6 of the screen width
            ImageLoadManager.displayImage(ImageLoadManager.getImageServer(
                    result.getPhoto(), screenWidth,
                    screenWidth * 6 / 10, 1),
                    ivPic, ImageLoadManager.getOptions());
            stvName.setText(result.getName());
            price.setText(result.getPrice());
            subtitle.setText(result.getFacilities());

            tv_distance.setText(result.getDistanceNew());

            // The original price gets a yen sign and the strike-through paint flag, so it shows
            // crossed out beside the selling price.
            tv_retail_price.setText("￥" + result.getRetailPrice());
            tv_retail_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ivPic.setTag(result);
            // Emptied first because a reused row still holds the tabs of the item it showed
            // before, and they would otherwise pile up.
            activity_layout.removeAllViews();
            if (result.getActivityType() != null) {

                // The gift tab needs non-null, non-empty coupon text, the full-minus tab needs the
                // object and a non-empty name, and the coupon tab needs the flag set; tabs always
                // appear in this order.
                if (result.getActivityType().getUniversalCoupon() != null &&
                        !result.getActivityType().getUniversalCoupon().equals("")) {
                    addDeviceTab(activity_layout, "送", "购买成功后可获得" + result.getActivityType().getUniversalCoupon());
                }

                if (result.getActivityType().getFullMinus() != null &&
                        result.getActivityType().getFullMinus().getName() != null &&
                        !result.getActivityType().getFullMinus().getName().equals("")) {
                    addDeviceTab(activity_layout, "满", result.getActivityType().getFullMinus().getName());
                }

                if (result.getActivityType().getIsUseCoupon()) {
                    addDeviceTab(activity_layout, "券", "可用券");
                }
            }
        }

        /**
         * Inflates a cell with the grid as parent but not attached, so it takes the grid's layout
         * params. It then adds the cell explicitly and sets its short label and detail text.
         */
        public View addDeviceTab(GridLayout deviceGroup, String text, String content) {
            View view = LayoutInflater.from(context).inflate(R.layout.hotel_grid_item, deviceGroup, false);
            deviceGroup.addView(view);
            TextView type = (TextView) view.findViewById(R.id.type);
            TextView detail = (TextView) view.findViewById(R.id.detail);
            type.setText(text);
            detail.setText(content);
            return view;
        }
    }
}
