/*
 * Starts walking navigation from the device's current location to a point the caller passes in.
 * startWalk packs the target and title into the intent. onCreate builds the start and end points
 * and attaches the navigation view, and once navigation is ready the walk route between them is
 * calculated.
 */
package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.braritor.location.LocationHelper;
import com.braritor.base.BaseNaviActivity;
import com.braritor.slidemenuframe.R;

/**
 * 基础步行导航Activity
 */
public class BasicWalkNaviActivity extends BaseNaviActivity {
    private NaviLatLng startNaviPoint;
    private NaviLatLng endNaviPoint;

    public static void startWalk(Context context, double lat, double lng, String title) {
        Intent intent = new Intent(context, BasicWalkNaviActivity.class);
        intent.putExtra("LAT", lat);
        intent.putExtra("LNG", lng);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi);
        setTitle(getIntent().getStringExtra("title"));
        LocationHelper mLocationHelper = LocationHelper.getInstance(this);
        AMapLocation location = mLocationHelper.getCurrentLocation();
        // The start point is the location LocationHelper holds when the screen opens.
        startNaviPoint = new NaviLatLng(location.getLatitude(), location.getLongitude());
        // A missing coordinate extra falls back to 0.
        endNaviPoint = new NaviLatLng(getIntent().getDoubleExtra("LAT", 0), getIntent().getDoubleExtra("LNG", 0));
        naviView = (AMapNaviView) findViewById(R.id.navi_view);
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
    }

    @Override
    public void onInitNaviSuccess() {
        // Runs once navigation reports ready, using the points set in onCreate.
        routeHelper.calculateWalkRoute(startNaviPoint, endNaviPoint);
    }
}
