/*
 * Shows a country or region's details screen. A ScenicDetailsCountryHeadView is added into the
 * shared content container and given the "extra_id" place id. It is then filled from the same
 * getPlayLocalTourData request the scenic/city page uses, parsed as ScenicSpotDetail. A
 * FootprintConfirmEvent delivered on the main thread lights the footprint for that id. onDestroy
 * hands teardown to the head view before the base class's own.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.braritor.base.BaseActivity;
import com.braritor.bean.ScenicSpotDetail;
import com.braritor.data.LocationManager;
import com.braritor.event.FootprintConfirmEvent;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.ToastManager;
import com.braritor.views.ScenicDetailsCountryHeadView;
import com.priralor.okrest.OnRestCompletedListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScenicDetailsCountryActivity extends BaseActivity {
    /**
     * Created in onCreate and used by the request callback, the event handler and onDestroy, so
     * each of them assumes onCreate has run.
     */
    private ScenicDetailsCountryHeadView headView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // 国家/地区详情的头部（照片、足迹、特惠、原住民、约伴、点评、攻略）
        headView = new ScenicDetailsCountryHeadView(this);
        ((ViewGroup) findViewById(R.id.content)).addView(headView);
        // The id is 0 when the intent has no "extra_id"; the same lookup is repeated for the
        // request and the footprint event, so all three target the same place.
        headView.setData(getIntent().getIntExtra("extra_id", 0), this);
        // 详情与景区/城市页（ScenicSpotNewActivity）同一请求，交给头部显示
        RestClient.getRestMethod().getPlayLocalTourData(DeviceUtil.getMonth(), getIntent().getIntExtra("extra_id", 0), LocationManager.getInstance().getLat(),
                LocationManager.getInstance().getLng(), 1, null, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // The response can arrive after the user has left; returning here keeps the
                // callback away from a closing screen.
                if (isFinishing()) {
                    return;
                }
                // Any error code above zero shows the server message for 3000 ms and skips
                // parsing.
                if (response.getError() > 0) {
                    ToastManager.getInstance().show(response.getMessage(), 3000L);
                    return;
                }
                ScenicSpotDetail detail = JsonUtils.parseObject(response.getVal(), ScenicSpotDetail.class);
                // Only a parsed detail that has a TourDate sets the title and fills the head;
                // otherwise the head keeps what setData gave it.
                if (detail != null && detail.TourDate != null) {
                    setTitle(detail.TourDate.Name);
                    headView.loadData(detail);
                }
            }
        });
    }

    // 点评后「已体验」（MapDetailRecommondActivity 发出）：点亮足迹
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FootprintConfirmEvent event) {
        headView.LightenFootprint(getIntent().getIntExtra("extra_id", 0));
    }

    @Override
    protected void onDestroy() {
        // The head view is released before the base class's own teardown runs.
        headView.onDestroy();
        super.onDestroy();
    }
}
