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
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.ToastManager;
import com.braritor.views.MySlipSwitch;
import com.priralor.okrest.OnRestCompletedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The local guide's services of one kind (extra "type": 0 airport pick-up, 1 car guide, 2 walking
 * guide): the switch of that service (on as the centre's row, extra "extra_data"), the drafts kept
 * on this device and after them the services the account published (getGuideList, with their
 * server states; 上架 / 下架 go through guideServiceOperation), and the button that starts a new
 * one. A form that is left posts its guide (kept as a draft here); a draft deleted in the list or
 * published is dropped, and the form of a published guide is closed, so it posts no draft.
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
        MySlipSwitch serverOn = new MySlipSwitch(this);
        serverOn.setImageResource(R.drawable.switch_open, R.drawable.switch_close, R.drawable.switch_btn);
        serverOn.setMinimumHeight(DeviceUtil.dip2px(this, 48)); // a finger's height, as the manage page's switches
        serverOn.updateSwitchState("开启".equals(getIntent().getStringExtra("extra_data")));
        serverOn.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(final boolean isOn) {
                getRestMethod().guideServerOn(type, isOn, new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse restResponse) {
                        if (restResponse.getError() > 0) {
                            ToastManager.getInstance().show(restResponse.getMessage(), 3000L);
                        } else {
                            EventBus.getDefault().post(new MiscHolders.ToggleType(isOn, type));
                        }
                    }
                });
            }
        });
        ((ListView) findViewById(R.id.lv_guide)).addHeaderView(serverOn);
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
        final List<Guide> drafts = GuideDbManager.getInstance().getDataListByDB(type);
        adapter.setData(drafts);
        tvEmpty.setVisibility(drafts == null || drafts.isEmpty() ? View.VISIBLE : View.GONE);
        getRestMethod().getGuideList(type, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                adapter.setData(drafts);
                adapter.addData(JsonUtils.parseArray(response.getVal(), Guide.class));
                tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MiscHolders.ActionRecord operation) {
        getRestMethod().guideServiceOperation(operation.getId(), operation.getAction(), type, new OnRestCompletedListener<RestResponse>() {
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
        EventBus.getDefault().post(new MiscHolders.FinishEvent());
        showDrafts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MiscHolders.GuideAddedEvent added) {
        showDrafts();
    }
}
