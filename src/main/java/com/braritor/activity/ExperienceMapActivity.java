/*
 * Sets up a map view and centres it on the spot's coordinates. It then asks the server for the
 * must-play items of extra_id in the current month, and when they arrive, places them as markers
 * and moves the camera to them. The activity's onCreate, onResume, onPause and onDestroy are
 * forwarded to the map view.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Experience;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtil2;
import com.braritor.util.ToastManager;
import com.braritor.views.ExperienceMapView;
import com.priralor.okrest.OnRestCompletedListener;

import java.util.List;

/**
 * 本月必玩地图（extra_id、extra_name、scenic_lat、scenic_lng）：地点本月的必玩以编号标注在地图上，
 * 点击标注打开其详情（ExperienceMapView）
 */
public class ExperienceMapActivity extends BaseActivity {

    private ExperienceMapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_map);
        setContentViewStyle(1);
        setTitle(getIntent().getStringExtra("extra_name"));
        mapView = (ExperienceMapView) findViewById(R.id.experience_map);
        // The map view receives onCreate with the saved state before anything else is done with
        // it, which is why this call comes before moveCamera.
        mapView.onCreate(savedInstanceState);
        // Missing coordinates default to 0, 0, so the first camera position is there until the
        // items arrive.
        mapView.moveCamera(new LatLng(getIntent().getDoubleExtra("scenic_lat", 0), getIntent().getDoubleExtra("scenic_lng", 0)));
        RestClient.getRestMethod().getMustPlayList(getIntent().getIntExtra("extra_id", 0), DeviceUtil.getMonth(), new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // A reply that arrives after the user has left is ignored.
                if (isFinishing()) {
                    return;
                }
                if (response.getError() > 0) {
                    ToastManager.getInstance().show(response.getMessage(), 3000L);
                    return;
                }
                List<Experience> experiences = JsonUtil2.parseArray(response.getVal(), Experience.class);
                // A null or empty list leaves the map at the spot's coordinates with no markers.
                if (experiences != null && !experiences.isEmpty()) {
                    mapView.loadMarkersToMap(experiences);
                    mapView.moveCamera(experiences);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // On pause and destroy the map is told before the activity's own call, the reverse of
        // onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
