/*
 * Lists the user's purchased keys in a pull-to-refresh list and opens a detail screen for a tapped
 * one. When KeyManager reports a key, request asks the server for the key list and names
 * KeyListEvent as the reply type. When it reports none, request instead stops the refresh and
 * shows the empty image. onEvent receives the reply on the main thread and fills PayRecordAdapter.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.UserSession;
import com.braritor.adapter.PayRecordAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Key;
import com.braritor.manager.KeyManager;
import com.braritor.net.response.KeyEvents;
import com.braritor.slidemenuframe.R;
import com.braritor.util.GsonUtil;
import com.braritor.util.LogUtil;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyKeyActivity extends BaseActivity {

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    ListView listView;
    @BindView(R.id.empty_view)
    ImageView emptyView;

    private PayRecordAdapter payRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_key);
        ButterKnife.bind(this);
        setTitle("我的Key");
        payRecordAdapter = new PayRecordAdapter(this);
        listView.setAdapter(payRecordAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the adapter's count are ignored, so only real data rows
                // open details.
                if (position < payRecordAdapter.getCount()) {
                    // The key is passed as JSON under "extra_key", the same name
                    // MyKeyDetailActivity reads as EXTRA_KEY.
                    startActivity(new Intent(MyKeyActivity.this, MyKeyDetailActivity.class)
                            .putExtra("extra_key", GsonUtil.toJson(payRecordAdapter.getItem(position))));
                }
            }
        });
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down reruns the same request as the first load, including the no-key
                // check.
                request();
            }
        });
        request();
    }

    public void request() {
        if (KeyManager.getInstance().isHaveKey()) {
            obtainRestMethodWithProgress().getKeys(this, KeyEvents.KeyListEvent.class.getName(), UserSession.getUUID());
        } else {
            mPtrFrame.setRefreshing(false);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyEvents.KeyListEvent event) {
        requestDone();

        // The empty image is hidden first and shown again only for a null or empty parsed list.
        emptyView.setVisibility(View.GONE);
        LogUtil.d(event.getResult());
        mPtrFrame.setRefreshing(false);
        // When error is above zero nothing more happens: the list keeps its old rows and the empty
        // image stays hidden.
        if (event.getError() <= 0) {
            try {
                List<Key> keyList = GsonUtil.parseArray(event.getVal(), Key.class);
                if (keyList == null || keyList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    payRecordAdapter.setData(keyList);
                }
            } catch (Exception e) {
                // A parse failure is only printed, which leaves the adapter unchanged.
                e.printStackTrace();
            }
        }
    }


}
