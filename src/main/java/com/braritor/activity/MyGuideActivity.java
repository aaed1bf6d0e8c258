package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braritor.adapter.GuideAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Guide;
import com.braritor.event.GuideEvent;
import com.braritor.event.MiscHolders;
import com.braritor.manager.GuideDbManager;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The local guide's services of one kind (extra "type": 0 airport pick-up, 1 car guide, 2 walking
 * guide): the drafts kept on this device, and the button that starts a new one. A form that is
 * left posts its guide (kept as a draft here); a draft deleted in the list or published is dropped.
 */
public class MyGuideActivity extends BaseActivity {
    private static final String[] TYPE_NAMES = {"接送机", "包车向导", "徒步向导"};
    private int type;
    private GuideAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guide);
        setContentViewStyle(1);
        type = getIntent().getIntExtra("type", 0);
        setTitle("我的" + TYPE_NAMES[type]);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        adapter = new GuideAdapter(this);
        ((ListView) findViewById(R.id.lv_guide)).setAdapter(adapter);
        findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyGuideActivity.this,
                        type == 0 ? ReceiverPlaneAddOrUpdateActivity.class : GuideAddOrUpdateActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("title", "新建" + TYPE_NAMES[type]);
                startActivity(intent);
            }
        });
        showDrafts();
    }

    private void showDrafts() {
        List<Guide> drafts = GuideDbManager.getInstance().getDataListByDB(type);
        adapter.setData(drafts);
        tvEmpty.setVisibility(drafts == null || drafts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MiscHolders.GuideHolder holder) {
        GuideDbManager.getInstance().saveOrUpdateData(holder.getData());
        showDrafts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MiscHolders.IdOnly deleted) {
        GuideDbManager.getInstance().deleteDataById(deleted.getId());
        showDrafts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideEvent.GuideAdded added) {
        showDrafts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MiscHolders.GuideAddedEvent added) {
        showDrafts();
    }
}
