package com.braritor.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.braritor.base.BaseActivity;
import com.braritor.bean.HotelRoomDetail;
import com.braritor.bean.PriceList;
import com.braritor.event.BeginEnd;
import com.braritor.fragment.CalendarFragment;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.OnRestCompletedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择入住离店日期 of a hotel room (extras "name", "begin", "end", "extra_id" the room): the room's
 * nightly prices in a CalendarFragment; the range picked goes back to the order form as BeginEnd.
 */
public class HotelChooseActivity extends BaseActivity {

    OnRestCompletedListener roomListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            List<PriceList> prices = new ArrayList<>();
            if (response.getError() <= 0) {
                HotelRoomDetail room = JsonUtils.parseObject(response.getVal(), HotelRoomDetail.class);
                for (HotelRoomDetail.Price p : room.getPrices()) {
                    PriceList price = new PriceList();
                    price.Date = p.getTimeStamp();
                    price.Price = p.getPrice();
                    prices.add(price);
                }
            }
            if (!isFinishing()) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, CalendarFragment.newInstance(getIntent().getLongExtra("begin", 0),
                                getIntent().getLongExtra("end", 0), JSON.toJSONString(prices)))
                        .commitAllowingStateLoss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        getRestMethod().getHotelRoomDetails(getIntent().getStringExtra("extra_id"), roomListener);
    }

    /** The range is posted to the order form too; this screen closes with it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeginEnd beginEnd) {
        finish();
    }
}
