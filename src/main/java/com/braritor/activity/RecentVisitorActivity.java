/*
 * Asks for one page of visitors when created. The request names VisitorListEvent, and onEvent
 * handles that event to refill the list.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.braritor.adapter.RecentVisitorAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.data.model.UserDetail2;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.model.RestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 最近访客：visitMeList 列出看过我的空间的用户（RecentVisitorAdapter，点头像或名字进入其空间）。
 */
public class RecentVisitorActivity extends BaseActivity {

    /**
     * Only the first 50 visitors are requested; nothing here loads further pages.
     */
    private static final int PAGE_SIZE = 50;

    private RecentVisitorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_visitor);
        setContentViewStyle(1);
        setTitle("最近访客");
        ListView list = (ListView) findViewById(R.id.visitor_list);
        adapter = new RecentVisitorAdapter(this);
        list.setAdapter(adapter);
        list.setEmptyView(findViewById(R.id.visitor_empty));
        // obtainRestMethodWithProgress starts progress that requestDone in onEvent ends.
        obtainRestMethodWithProgress().visitMeList(this, VisitorListEvent.class.getName(), 0, PAGE_SIZE, 1, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VisitorListEvent event) {
        // Runs before the error check, so the progress ends whether the reply failed or not.
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        List<UserDetail2> visitors = JsonUtils.parseArray(event.getVal(), UserDetail2.class);
        // Rows are cleared before adding, so a null parse result leaves the list empty, not stale.
        adapter.clearData();
        if (visitors != null) {
            adapter.addData(visitors);
        }
    }

    /**
     * Result of visitMeList.
     */
    public static class VisitorListEvent extends RestEvent {
    }
}
