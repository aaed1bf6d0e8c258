/*
 * Loads a country's cities, grouped by initial, for the country id in extra_id (0 when absent),
 * and lets the user toggle each city as visited. onCreate wires the adapter to the sticky-header
 * list and starts the request, and cityListener keeps the groups and passes them to the adapter. A
 * click reads the city id from the view's tag, finds that city in groups and sends the opposite of
 * its visited flag to clickFootPrint. It flips the local flag only after the server succeeds.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.adapter.MyFootprintAddCityAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.FootprintAddCityInfo;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;

import java.util.LinkedHashMap;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 添加足迹：一个国家的城市按首字母分组，点城市标记去过或取消。extra_id 是国家 id。
 */
public class MyFootprintAddCityActivity extends BaseActivity {

    private MyFootprintAddCityAdapter adapter;
    /**
     * Null until the first successful load; findCity searches it, so clicks before then do
     * nothing.
     */
    private LinkedHashMap<String, List<FootprintAddCityInfo>> groups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_footprint_add_city);
        setContentViewStyle(1);
        setTitle("添加足迹");
        adapter = new MyFootprintAddCityAdapter(this, cityClickListener);
        ((StickyListHeadersListView) findViewById(R.id.footprint_city_list)).setAdapter(adapter);
        obtainRestMethodWithProgress().getUserFootMapAddCity(getIntent().getIntExtra("extra_id", 0), cityListener);
    }

    private OnRestCompletedListener cityListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            requestDone();
            if (restResponse.getError() > 0) {
                showToast(restResponse.getMessage());
            } else {
                // val: {"首字母": [城市, ...], ...}，按返回的顺序分组，所以从原始回答里按顺序读出
                String val = JSON.parseObject(restResponse.getParams().getResult(), Feature.OrderedField).getString("val");
                // TypeReference keeps the generic element types, and LinkedHashMap keeps the key
                // order that OrderedField preserved, so sections appear as the server sent them.
                groups = JSON.parseObject(val, new TypeReference<LinkedHashMap<String, List<FootprintAddCityInfo>>>() {
                });
                if (groups != null) {
                    adapter.setData(groups);
                }
            }
        }
    };

    /**
     * 城市文字的 tag 是城市 id：去过的取消，没去过的标记去过，成功后刷新
     */
    private View.OnClickListener cityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view without a tag gives null here, which findCity treats as no match.
            final FootprintAddCityInfo city = findCity((Integer) v.getTag());
            if (city == null) {
                return;
            }
            // been is the requested new state: a city already marked sends false, an unmarked one
            // sends true.
            final boolean been = !city.isIsBeen();
            obtainRestMethodWithProgress().clickFootPrint(been, city.getLocationId(), new OnRestCompletedListener<RestResponse>() {
                @Override
                public void onCompleted(RestResponse restResponse) {
                    requestDone();
                    if (restResponse.getError() > 0) {
                        showToast(restResponse.getMessage());
                    } else {
                        // The local flag changes only on success, so a failed request leaves the
                        // list unchanged.
                        city.setIsBeen(been);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    private FootprintAddCityInfo findCity(Integer locationId) {
        if (groups == null || locationId == null) {
            return null;
        }
        for (List<FootprintAddCityInfo> cities : groups.values()) {
            for (FootprintAddCityInfo city : cities) {
                // The first city with this id, in group order, is returned.
                if (city.getLocationId() == locationId) {
                    return city;
                }
            }
        }
        return null;
    }
}
