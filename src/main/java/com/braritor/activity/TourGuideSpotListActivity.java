/*
 * Lists the spots a guide can serve and returns the chosen ones as JSON. The adapter holds both
 * the list and the choice. Taps and the preset id both go through adapter.choose with a level id,
 * and commit reads adapter.getResult. The list arrives from tourGuideServerLocationList after
 * onCreate has wired the views, and the preset from extra_data is applied right after setData so
 * it refers to the loaded items.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braritor.adapter.TourGuideSpotAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.TourGuideSpot;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.OnRestCompletedListener;

import java.util.List;

/**
 * 服务景区：导游可服务的景区（tourGuideServerLocationList），单选。extra_data 为已选景区的
 * 等级 id；确定时以 RESULT_OK 带回 extra_data，所选景区的 JSON 数组
 */
public class TourGuideSpotListActivity extends BaseActivity {
    /**
     * Shared by the tap listener, the commit button and the request callback.
     */
    private TourGuideSpotAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_guide_spot_list);
        setTitle("服务景区");
        ListView listView = (ListView) findViewById(R.id.data_list);
        adapter = new TourGuideSpotAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Chooses by the row's tour guide level id, the same kind of key that extra_data
                // brings in.
                adapter.choose(adapter.getItem(position).getTourGuideLevelId());
            }
        });
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TourGuideSpot> chosen = adapter.getResult();
                // An empty choice keeps the screen open; nothing is returned until at least one
                // spot is chosen.
                if (chosen.isEmpty()) {
                    showToast("请选择服务景区");
                } else {
                    // The chosen spots go back serialised as one JSON string.
                    setResult(RESULT_OK, new Intent().putExtra("extra_data", JsonUtils.toJSONString(chosen)));
                    finish();
                }
            }
        });
        // The fixed arguments 0 and 50 are sent once; only what the server returns for them is
        // listed, and no further loading happens.
        obtainRestMethodWithProgress().tourGuideServerLocationList(0, 50, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // Ends the progress before the result is checked, so it also ends on an error.
                requestDone();
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                } else {
                    adapter.setData(JsonUtils.parseArray(response.getVal(), TourGuideSpot.class));
                    String chosen = getIntent().getStringExtra("extra_data");
                    // Without extra_data nothing is preselected.
                    if (chosen != null) {
                        adapter.choose(chosen);
                    }
                }
            }
        });
    }
}
