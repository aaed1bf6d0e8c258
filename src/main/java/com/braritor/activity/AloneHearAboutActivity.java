/*
 * Lists a city's audio listens and lets each row either play its audio in place or open a detail
 * screen; onCreate sends the list request and onEvent fills the adapter with the answer.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braritor.adapter.ListenAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Listen;
import com.braritor.net.event.AttractionPageEvents;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 听景点 (no listening history yet): the listens of a city ("extra_id", int) from getListenList
 * (ListenAdapter); a row's button plays it, a row opens its detail (type 99, a monthly strategy,
 * its strategy page), as the top listen card does.
 */
public class AloneHearAboutActivity extends BaseActivity {

    private ListenAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list);
        setContentViewStyle(1);
        setTitle("听景点");
        ListView listView = (ListView) findViewById(R.id.data_list);
        // The button click reads the Listen from the button's tag, hands it to the shared
        // AudioController, then redraws the rows.
        adapter = new ListenAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioController.getInstance().play((Listen) v.getTag());
                adapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Listen item = (Listen) adapter.getItem(position);
                // Type 99 picks the strategy screen and also passes the current month as a string
                // extra; every other type opens the listen detail with only its id.
                Intent intent = new Intent(AloneHearAboutActivity.this,
                        item.Type == 99 ? MusicStrategyDetailActivity.class : ListenDetailActivity.class);
                intent.putExtra("extra_id", item.Id);
                if (item.Type == 99) {
                    intent.putExtra("extra_month", String.valueOf(DeviceUtil.getMonth()));
                }
                startActivity(intent);
            }
        });
        // A missing extra_id is sent as 0; the progress shown here is closed by requestDone in
        // onEvent.
        obtainRestMethodWithProgress().getListenList(this, AttractionPageEvents.ListenListEvent.class.getName(),
                getIntent().getIntExtra("extra_id", 0), 50, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttractionPageEvents.ListenListEvent event) {
        // Called before the error check so the progress also closes on failure.
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        List<Listen> list = JsonUtils.parseArray(event.getVal(), Listen.class);
        // The new answer replaces the rows instead of being appended; a null parse result leaves
        // the list empty, and a non-null one is copied into a new ArrayList before it is added.
        adapter.removeAllData();
        adapter.addData(list == null ? new ArrayList<Listen>() : new ArrayList<>(list));
    }
}
