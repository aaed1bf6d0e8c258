/*
 * Loads one hotel by the intent's "extra_id", fills in its name and address, and builds one
 * tappable row for each entry of the response's "rooms" array. Control runs from the request in
 * onCreate to detailListener, which draws the page. A row tap goes to openOrder, which starts the
 * order page for a one-night stay that begins at today's local midnight.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.braritor.base.BaseActivity;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;
import com.priralor.okrest.OnRestCompletedListener;

import java.util.Calendar;

/**
 * 酒店详情: the hotel of the intent's "extra_id" (GetHotelDetails): name, address and its room
 * types; a room opens its order form (HotelOrderActivity) for tonight.
 */
public class HotelDetailActivity extends BaseActivity {

    /**
     * Runs when GetHotelDetails answers. A positive error code is only logged, and the page stays
     * as laid out.
     */
    OnRestCompletedListener detailListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            if (response.getError() > 0) {
                LogUtil.d("code: " + response.getError() + " msg: " + response.getMessage());
                return;
            }
            JSONObject hotel = JSON.parseObject(response.getVal());
            ((TextView) findViewById(R.id.hotel_name)).setText(hotel.getString("name"));
            ((TextView) findViewById(R.id.bus_location)).setText(hotel.getString("address"));
            LinearLayout rooms = (LinearLayout) findViewById(R.id.choose_layout);
            // Clears earlier rows so that a repeated answer does not stack a second copy of each
            // room.
            rooms.removeAllViews();
            JSONArray list = hotel.getJSONArray("rooms");
            // A missing "rooms" array gives a null list, so no rows are built.
            for (int i = 0; list != null && i < list.size(); i++) {
                // Final so that the click listener below captures this row's own room.
                final JSONObject room = list.getJSONObject(i);
                View row = LayoutInflater.from(HotelDetailActivity.this).inflate(R.layout.item_restaurant_package, rooms, false);
                ((TextView) row.findViewById(R.id.name)).setText(room.getString("name"));
                ((TextView) row.findViewById(R.id.price)).setText(room.getString("price"));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrder(room.getString("id"));
                    }
                });
                rooms.addView(row);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail);
        setContentViewStyle(1);
        setTitle("酒店详情");
        // The layout is set first because the listener looks its views up by id.
        getRestMethod().getHotelDetails(getIntent().getStringExtra("extra_id"), detailListener);
    }

    /**
     * 预订: the room's order form, from tonight to tomorrow; the dates are changed there.
     */
    private void openOrder(String roomId) {
        // Today's date is cut to local midnight. For example, a tap at 15:30 on the 5th gives
        // begin 5th 00:00 and, after the add below, end 6th 00:00.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Intent intent = new Intent(this, HotelOrderActivity.class);
        intent.putExtra("extra_id", roomId);
        intent.putExtra("begin", today.getTimeInMillis());
        // add rolls over the end of a month, so the 31st becomes the 1st of the next month. end is
        // read after begin because both come from the same Calendar.
        today.add(Calendar.DAY_OF_MONTH, 1);
        intent.putExtra("end", today.getTimeInMillis());
        startActivity(intent);
    }
}
