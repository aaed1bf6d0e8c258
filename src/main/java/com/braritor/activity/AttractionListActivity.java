/*
 * Lists the spots of one city for the current position: onCreate titles the screen and sends the
 * request, and onEvent hands the parsed spots to the adapter, whose rows open the spot detail.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braritor.adapter.AttractionListAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Attractions;
import com.braritor.data.LocationManager;
import com.braritor.net.event.AttractionPageEvents;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附近游玩: the spots of a city ("extra_id", int; "extra_name" its name) from
 * getRootOrChildTourDatasOne, nearest first (AttractionListAdapter); a row opens the spot's page.
 */
public class AttractionListActivity extends BaseActivity {

    /**
     * Shared by the row click listener, which reads the tapped spot, and by onEvent, which fills
     * it.
     */
    private AttractionListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list);
        setContentViewStyle(1);
        setTitle(getIntent().getStringExtra("extra_name"));
        ListView listView = (ListView) findViewById(R.id.data_list);
        adapter = new AttractionListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(AttractionListActivity.this, ScenicSpotsDetailsActivity.class)
                        .putExtra("extra_id", adapter.getItem(position).getId()));
            }
        });
        // The city id appears twice among the request's arguments, and a missing extra gives 0 in
        // both places.
        int cityId = getIntent().getIntExtra("extra_id", 0);
        obtainRestMethodWithProgress().getRootOrChildTourDatasOne(this, AttractionPageEvents.AttractionListEvent.class.getName(), 50, 1,
                cityId, LocationManager.getInstance().getLat(), LocationManager.getInstance().getLng(), 0, cityId, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttractionPageEvents.AttractionListEvent event) {
        // Ends the progress whether or not the answer is an error.
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        // Hands the parsed spots to the adapter exactly as JsonUtils returns them, with no null
        // check here.
        adapter.setData(JsonUtils.parseArray(event.getVal(), Attractions.class));
    }
}
