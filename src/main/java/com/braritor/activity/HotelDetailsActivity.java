/*
 * Shows one room type from the "json" extra, parsed into HotelRoomDetail: its name, a per-user
 * booking limit, zero to three activity tabs and one row for each nightly price. addTab inflates
 * one tab into the activity strip, and the price rows are inflated inline. Nothing is fetched from
 * the network.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braritor.base.BaseActivity;
import com.braritor.bean.ActivityType;
import com.braritor.bean.HotelRoomDetail;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 房型详情: the room the order form hands over as "json" (its HotelRoomDetail): name, how many rooms
 * one user may book, its activities and its nightly prices.
 */
public class HotelDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_details);
        setContentViewStyle(1);
        setTitle("房型详情");
        String json = getIntent().getStringExtra("json");
        // With no JSON, only the title is set and the views keep their layout text.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        HotelRoomDetail room = JsonUtils.parseObject(json, HotelRoomDetail.class);
        ((TextView) findViewById(R.id.name)).setText(room.getName());
        ((TextView) findViewById(R.id.num)).setText("每位用户限订" + room.getMaxNumber() + "间");
        LinearLayout activities = (LinearLayout) findViewById(R.id.activity_layout);
        ActivityType activity = room.getActivityType();
        // Each tab appears only when its own condition holds, in the order 送, 满, 券.
        if (activity != null) {
            if (!TextUtils.isEmpty(activity.getUniversalCoupon())) {
                addTab(activities, "送", "购买成功后可获得" + activity.getUniversalCoupon());
            }
            if (activity.getFullMinus() != null && !TextUtils.isEmpty(activity.getFullMinus().getName())) {
                addTab(activities, "满", activity.getFullMinus().getName());
            }
            if (activity.getIsUseCoupon()) {
                addTab(activities, "券", "可用券");
            }
        }
        LinearLayout prices = (LinearLayout) findViewById(R.id.room_tab);
        // The month has no padding and the day has two digits, so a timestamp on 3 July shows as
        // "7月03日".
        SimpleDateFormat df = new SimpleDateFormat("M月dd日", Locale.getDefault());
        for (HotelRoomDetail.Price price : room.getPrices()) {
            View row = LayoutInflater.from(this).inflate(R.layout.hotel_details_item, prices, false);
            ((TextView) row.findViewById(R.id.name)).setText(room.getName());
            ((TextView) row.findViewById(R.id.date)).setText(df.format(new Date(price.getTimeStamp())));
            ((TextView) row.findViewById(R.id.price)).setText(price.getPrice());
            prices.addView(row);
        }
    }

    /**
     * Inflates against parent with attachToRoot false so the layout params fit the parent, then
     * adds the tab at the end.
     */
    private void addTab(LinearLayout parent, String type, String detail) {
        View tab = LayoutInflater.from(this).inflate(R.layout.hotel_grid_item, parent, false);
        ((TextView) tab.findViewById(R.id.type)).setText(type);
        ((TextView) tab.findViewById(R.id.detail)).setText(detail);
        parent.addView(tab);
    }
}
