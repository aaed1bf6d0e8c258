/*
 * Shows one user's footprints as a header view (map, user info, follow button) over an
 * ExpandableListView of places grouped by country. onCreate only reads the extras and builds the
 * header; data arrive in onResume. On every return to the foreground, onResume fires a statistic
 * request, answered through the FootprintStatisticEvent subscriber that places the map. It also
 * fires a detail request, answered by detailListener, which fills the adapter. Follow taps go out
 * as a request whose AttentionEvent reply flips the header's state. The map view's lifecycle is
 * forwarded from onResume, onPause and onDestroy.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.adapter.MyFootprintDetailAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.FootprintDetail;
import com.braritor.bean.FootprintStatisticInfo;
import com.braritor.net.event.FootprintStatisticEvent;
import com.braritor.net.event.attention.AttentionEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.views.MyFootprintDetailHeadView;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 足迹详情：头部是去过的国家地图和统计，下面按国家分组列出去过的地点。
 * type 1 是自己的足迹（可添加地点），其它是他人的足迹（可关注）。
 */
public class MyFootprintDetailActivity extends BaseActivity {

    private MyFootprintDetailHeadView headView;
    private MyFootprintDetailAdapter adapter;
    private ExpandableListView listView;
    private String userId;
    /**
     * 1 means the viewer's own footprints; it picks the title and the adapter mode, and goes to
     * the header's attention setup.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_footprint_detail);
        setContentViewStyle(1);
        type = getIntent().getIntExtra("type", 0);
        userId = getIntent().getStringExtra("extra_id");
        setTitle(type == 1 ? "我的足迹" : "TA的足迹");

        listView = (ExpandableListView) findViewById(R.id.footprint_list);
        headView = new MyFootprintDetailHeadView(this);
        headView.initMap(savedInstanceState, userId);
        headView.initUserInfo(getIntent().getStringExtra("user_name"), getIntent().getStringExtra("user_pic"),
                getIntent().getBooleanExtra("user_id_verify", false));
        headView.initAttentionStates(type, getIntent().getBooleanExtra("attention", false), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已关注时取消关注(0)，否则关注(1)；结果返回后再切换
                getRestMethod().tourDatingAttention(MyFootprintDetailActivity.this, AttentionEvent.class.getName(), userId,
                        v.isSelected() ? 0 : 1, userId);
            }
        });
        // The header goes in before any adapter is set, since older Android releases accept
        // addHeaderView only before setAdapter.
        listView.addHeaderView(headView);
        adapter = new MyFootprintDetailAdapter(this);
    }

    private OnRestCompletedListener detailListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            requestDone();
            if (restResponse.getError() > 0) {
                showToast(restResponse.getMessage());
            } else {
                // val: {"国家名,国家id": [地点, ...], ...}，按返回的顺序分组，所以从原始回答里按顺序读出
                String val = JSON.parseObject(restResponse.getParams().getResult(), Feature.OrderedField).getString("val");
                LinkedHashMap<String, List<FootprintDetail>> groups = JSON.parseObject(val,
                        new TypeReference<LinkedHashMap<String, List<FootprintDetail>>>() {
                        });
                if (groups != null) {
                    // Any type other than 1 is passed to the adapter as 0.
                    adapter.setData(groups, type == 1 ? 1 : 0);
                    // 适配器不接收数据变化的通知，数据到了再设给列表
                    listView.setAdapter(adapter);
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FootprintStatisticEvent event) {
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            // A null parse result leaves the map as it was.
            FootprintStatisticInfo info = JsonUtils.parseObject(event.getVal(), FootprintStatisticInfo.class);
            if (info != null) {
                headView.initMapLocation(info);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionEvent event) {
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else if (userId != null && userId.equals(event.getParamByName("targetUserId"))) {
            headView.updateAttention();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        headView.getMapView().onResume();
        // 每次回到前台都重新读取（添加足迹后返回要看到新的统计和地点），如我的页面
        getRestMethod().getUserFootMapStatistic(this, FootprintStatisticEvent.class.getName(), userId);
        // Both requests repeat on each resume, including the first one after onCreate.
        obtainRestMethodWithProgress().getUserFootMapDetail(userId, detailListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        headView.getMapView().onPause();
    }

    @Override
    protected void onDestroy() {
        // The header's own cleanup and the map view's destroy both run before super.onDestroy.
        headView.onDestroyView();
        headView.getMapView().onDestroy();
        super.onDestroy();
    }
}
