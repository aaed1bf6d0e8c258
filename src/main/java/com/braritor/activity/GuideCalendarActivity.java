/*
 * Shows a price calendar for one package of a service and reacts when the user picks a date range.
 * onCreate parses the service JSON passed in the intent, takes the package at "position",
 * serializes its PriceList, and hands it to CalendarFragment together with any earlier begin and
 * end times. When a BeginEnd event arrives on the main thread, the activity either opens
 * GuideOrderActivity with the chosen range and the original extras, if isFirst is set, or simply
 * closes.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;

import com.braritor.event.BeginEnd;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AboServiceDetail;
import com.braritor.fragment.CalendarFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideCalendarActivity extends BaseActivity {
    String jsonData;
    int position;
    boolean isFirst;
    int providerType;
    private CalendarFragment calendarFragment;
    /**
     * When the caller leaves this extra out, it defaults to true, so the order screen opens after
     * a range is picked.
     */
    public static final String IS_FIRST_KEY = "isFirst";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        jsonData = getIntent().getStringExtra("extra_data");
        position = getIntent().getIntExtra("position", 0);
        isFirst = getIntent().getBooleanExtra(IS_FIRST_KEY,true);
        providerType = getIntent().getIntExtra("provider_type", 0);
        LogUtil.d("position: " + position);
        // position indexes the parsed packages; a value outside that list fails here, before any
        // fragment is added.
        List PriceLists =
                JsonUtils.parseObject(jsonData, AboServiceDetail.class).packages.get(position).PriceList;
        LogUtil.i("PriceLists" + JsonUtils.toJSONString(PriceLists));
        long begin = getIntent().getLongExtra("begin",0);
        long end = getIntent().getLongExtra("end",0);
        // A missing extra reads as 0, so 0 means there is no earlier range; end is only used when
        // begin is set.
        if(begin!=0){
            calendarFragment = CalendarFragment.newInstance(begin,end,
                    JsonUtils.toJSONString(PriceLists));
        }else {
            calendarFragment = CalendarFragment.newInstance(JsonUtils.toJSONString(PriceLists));
        }
        // After recreation the fragment manager restores the earlier fragment, so adding another
        // one would stack a second calendar; the instance built above then goes unused.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, calendarFragment)
                    .commit();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeginEnd beginEnd) {
        if(isFirst) {
            Intent intent = new Intent(this, GuideOrderActivity.class);
            intent.putExtra("extra_data", jsonData);
            intent.putExtra("position", position);
            LogUtil.d("position: " + position);
            intent.putExtra("provider_type", providerType);
            intent.putExtra("begin",beginEnd.getBegin());
            intent.putExtra("end",beginEnd.getEnd());
            startActivity(intent);
        }
        // Runs in both cases, so the calendar closes whether or not the order screen was opened.
        finish();
    }


}
