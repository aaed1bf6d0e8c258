/*
 * Lists the monthly voice strategies of one place. onCreate calls getVoiceGuideList, the
 * VoiceGuideListEvent handler gives the parsed Listen list to MusicStrateyListAdapter, and tapping
 * a row opens MusicStrategyDetailActivity for that item. The adapter's onDestory is called in
 * onDestroy, before the activity's own teardown.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braritor.adapter.MusicStrateyListAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Listen;
import com.braritor.net.event.AttractionPageEvents;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 月度攻略: the monthly voice strategies of a place ("extra_id", a String; "extra_cityname") from
 * getVoiceGuideList (MusicStrateyListAdapter, whose button plays one); a row opens its detail.
 */
public class MusicStrateyListActivity extends BaseActivity {

    private MusicStrateyListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list);
        setContentViewStyle(1);
        setTitle(getIntent().getStringExtra("extra_cityname") + "月度攻略");
        ListView listView = (ListView) findViewById(R.id.data_list);
        adapter = new MusicStrateyListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The month is passed as a String because the detail page reads extra_month with
                // getStringExtra. The id can stay numeric, since the detail page reads it with
                // get.
                Listen item = adapter.getItem(position);
                startActivity(new Intent(MusicStrateyListActivity.this, MusicStrategyDetailActivity.class)
                        .putExtra("extra_id", item.Id).putExtra("extra_month", String.valueOf(item.Month)));
            }
        });
        // extra_id arrives as a String and must be a decimal integer, or Integer.valueOf throws
        // NumberFormatException. No request follows this one with other arguments than 1 and 50,
        // so the list holds only what this single call returns.
        obtainRestMethodWithProgress().getVoiceGuideList(this, AttractionPageEvents.VoiceGuideListEvent.class.getName(),
                Integer.valueOf(getIntent().getStringExtra("extra_id")), 1, 50);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttractionPageEvents.VoiceGuideListEvent event) {
        // Called before the error check, so it runs on both outcomes.
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        adapter.setData(JsonUtils.parseArray(event.getVal(), Listen.class));
    }

    @Override
    protected void onDestroy() {
        adapter.onDestory();
        super.onDestroy();
    }
}
