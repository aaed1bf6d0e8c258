/*
 * Shows a confirm screen for deleting the dating entry whose id comes in AppConfig.EXTRA_ID. On
 * confirm, the id is first posted on the EventBus in an IdHolder, and then the server delete is
 * requested through obtainRestMethodWithProgress. When a DatingDeleteEvent arrives on the main
 * thread, requestDone is called and the screen finishes. Cancel only finishes.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.view.View;

import com.braritor.AppConfig;
import com.braritor.base.BaseActivity;
import com.braritor.event.IdHolder;
import com.braritor.net.request.event.DatingDeleteEvent;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 删除自己的约伴：确认后先告诉列表要删的是哪一条（IdHolder），再请服务器删除；
 * 删除结果（DatingDeleteEvent）由列表和约伴中心处理。
 */
public class DeleteTrystActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_tryst);
        hideActionBar();
        final String datingId = getIntent().getStringExtra(AppConfig.EXTRA_ID);
        findViewById(R.id.delete_tryst_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdHolder holder = new IdHolder();
                holder.setId(datingId);
                // The id is posted before the request is sent, so subscribers have it ahead of any
                // DatingDeleteEvent for this delete.
                EventBus.getDefault().post(holder);
                obtainRestMethodWithProgress().tourDatingDelDating(DeleteTrystActivity.this,
                        DatingDeleteEvent.class.getName(), datingId);
            }
        });
        findViewById(R.id.delete_tryst_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingDeleteEvent event) {
        // There is no error check, so the screen closes after any reply, success or failure.
        requestDone();
        finish();
    }
}
