package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braritor.adapter.NovelPlayAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.NovelPlay;
import com.braritor.event.NovelHolders;
import com.braritor.manager.NovelPlayDbManager;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.ToastManager;
import com.braritor.views.NovelPlayHeadView;
import com.priralor.okrest.OnRestCompletedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The local guide's novel plays: the service's switch (on as the centre's row, extra "extra_data"),
 * the drafts kept on this device and after them the plays the account published (getNovelPlaylist,
 * with their server states; 上架 / 下架 go through guideServiceOperation), and the button that
 * starts a new one. A form that is left posts its play (kept as a draft here); a draft deleted in
 * the list or published is dropped, and the form of a published play is closed, so it posts no
 * draft.
 */
public class MyNovelPlayListActivity extends BaseActivity {
    private NovelPlayAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guide);
        setContentViewStyle(1);
        setTitle("我的新奇玩法");
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        adapter = new NovelPlayAdapter(this);
        NovelPlayHeadView head = new NovelPlayHeadView(this, null);
        head.onSwitch("开启".equals(getIntent().getStringExtra("extra_data")));
        ((ListView) findViewById(R.id.lv_guide)).addHeaderView(head);
        ((ListView) findViewById(R.id.lv_guide)).setAdapter(adapter);
        findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyNovelPlayListActivity.this, NovelPlayAddOrUpdateActivity.class)
                        .putExtra("title", "新建新奇玩法"));
            }
        });
        showDrafts();
    }

    private void showDrafts() {
        final List<NovelPlay> drafts = NovelPlayDbManager.getInstance().getNovelPlayListByDB();
        adapter.setData(drafts);
        tvEmpty.setVisibility(drafts == null || drafts.isEmpty() ? View.VISIBLE : View.GONE);
        getRestMethod().getNovelPlaylist(new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                adapter.setData(drafts);
                adapter.addData(JsonUtils.parseArray(response.getVal(), NovelPlay.class));
                tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NovelHolders.IdType operation) {
        getRestMethod().guideServiceOperation(operation.getId(), operation.getType(), null, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                if (response.getError() > 0) {
                    ToastManager.getInstance().show(response.getMessage(), 3000L);
                }
                showDrafts();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NovelHolders.NovelPlayHolder holder) {
        NovelPlayDbManager.getInstance().saveOrUpdateNovelPlay(holder.getNovelPlay());
        showDrafts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NovelHolders.IdWrapper deleted) {
        NovelPlayDbManager.getInstance().deleteNovelPlayById(deleted.getId());
        showDrafts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NovelHolders.NovelPlayCommittedEvent committed) {
        EventBus.getDefault().post(new NovelHolders.FinishEvent());
        showDrafts();
    }
}
