/*
 * Loads a spot's child attractions near the device's position and shows them in a list whose rows
 * and map buttons open two different screens; onCreate sends the request and onEvent fills the
 * adapter.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.braritor.adapter.AttractionChildListAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AttractionChild;
import com.braritor.data.LocationManager;
import com.braritor.net.event.AttractionPageEvents;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 游玩项目: the child attractions of a spot ("extra_id", int) from getChildAttractionsList
 * (an AttractionChildList), in AttractionChildListAdapter; a row opens the child's page, its map
 * button the child's own guide map.
 */
public class AttractionChildListActivity extends BaseActivity {

    /**
     * Set once in onCreate and then read by both click listeners and by onEvent.
     */
    private AttractionChildListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list);
        setContentViewStyle(1);
        setTitle("游玩项目");
        ListView listView = (ListView) findViewById(R.id.data_list);
        adapter = new AttractionChildListAdapter(this);
        // The map button gets the child's id from the adapter through click, while a row click
        // reads Id from the adapter item itself.
        adapter.setListener(new AttractionChildListAdapter.ClickListener() {
            @Override
            public void click(int id) {
                startActivity(new Intent(AttractionChildListActivity.this, BaiduMapDetailActivity.class).putExtra("extra_id", id));
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(AttractionChildListActivity.this, AttractionChildDetailActivity.class)
                        .putExtra("extra_id", adapter.getItem(position).Id));
            }
        });
        // The device's current latitude and longitude from LocationManager go with the request; a
        // missing spot id is sent as 0.
        obtainRestMethodWithProgress().getChildAttractionsList(this, AttractionPageEvents.ChildListEvent.class.getName(), 50, 1,
                LocationManager.getInstance().getLat(), LocationManager.getInstance().getLng(), getIntent().getIntExtra("extra_id", 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttractionPageEvents.ChildListEvent event) {
        // Closes the progress before the error check so it also closes on failure.
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        // the answer is an AttractionChildList: its List holds the children
        List<AttractionChild> list = JsonUtils.parseArray(JSON.parseObject(event.getVal()).getString("List"), AttractionChild.class);
        // Cleared before the null check, so an answer with no parsable List leaves an empty list
        // instead of the old rows.
        adapter.clearData();
        if (list != null) {
            adapter.setData(list);
        }
    }
}
