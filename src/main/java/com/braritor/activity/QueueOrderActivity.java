/*
 * Lists queue orders parsed from the intent's JSON, then reloads them from the server whenever an
 * ArrangeRequeueFragment event arrives. The adapter is the one piece of state that both the first
 * load and the reload write to.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.braritor.UserSession;
import com.braritor.adapter.QueueOrderAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.QueueOrder;
import com.braritor.net.handler.ArrangeRequeueFragment;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.OnRestCompletedListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排队订单: the queue orders handed over as JSON in "extra_data", one row each; a requeue reloads
 * them.
 */
public class QueueOrderActivity extends BaseActivity {
    /**
     * Created in onCreate before any event can reach it; it takes both the intent data and the
     * server reply.
     */
    private QueueOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue_order);
        setContentViewStyle(1);
        setTitleText("排队订单");
        adapter = new QueueOrderAdapter(this);
        ((ListView) findViewById(R.id.data_list)).setAdapter(adapter);
        String json = getIntent().getStringExtra("extra_data");
        // Without "extra_data" the list starts empty until a requeue event reloads it.
        if (json != null) {
            adapter.setData(JsonUtils.parseArray(json, QueueOrder.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ArrangeRequeueFragment event) {
        // An error above 0 is shown as a toast and nothing is reloaded. Otherwise the list is
        // fetched again only for a logged-in user, by the current account id.
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else if (UserSession.isLogin()) {
            getRestMethod().getQueuOrderList(UserSession.getCurrentAccountId(), new OnRestCompletedListener<RestResponse>() {
                @Override
                public void onCompleted(RestResponse response) {
                    // A failed reload leaves the rows already shown as they are.
                    if (response.getError() <= 0) {
                        adapter.setData(JsonUtils.parseArray(response.getVal(), QueueOrder.class));
                    }
                }
            });
        }
    }
}
