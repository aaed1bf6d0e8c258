/*
 * Handles the second step of adding a scenic spot, a map screen from ErrorCorrectionMapFragment on
 * which the user centres the map on the spot. On next step, the map's centre is stored on the host
 * activity and AddScenicSpotsThreeFragment is shown.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.braritor.activity.AddScenicSpotsActivity;
import com.braritor.slidemenuframe.R;

public class AddScenicSpotsTwoFragment extends ErrorCorrectionMapFragment {

    AddScenicSpotsActivity activity;

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity1 = getActivity();
        if (activity1 instanceof AddScenicSpotsActivity) {
            activity = (AddScenicSpotsActivity) activity1;
        }
        setTitle("添加景点2/4");
    }

    @Override protected void onLocationReady() {
        // The stored point is used only when both coordinates are non-zero. For example, lat 0
        // with lng 116.4 counts as unset, so the map moves to the current location instead, at
        // zoom 10.
        boolean edit = activity.getScenicLat() != 0 && activity.getScenicLng() != 0;
        double lat = edit ? activity.getScenicLat() : currentLatitude;
        double lng = edit ? activity.getScenicLng() : currentLongitude;
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 10f);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setTitle("添加景点2/4");
        }
    }

    @Override protected int getMapId() {
        return -1;
    }

    @Override protected void initData() {
        btn_shouhui.setVisibility(View.GONE);
    }

    @Override protected void onNextStep() {
        // A tap before the map exists does nothing, since there is no centre to read.
        if (baiduMap == null || mapView == null) {
            return;
        }
        MapStatus mapStatus = baiduMap.getMapStatus();
        // The saved point is the map centre, not a tapped position, so whatever sits in the middle
        // of the screen is what gets stored.
        LatLng center = mapStatus.target;
        activity.setCheckLat(center.latitude);
        activity.setCheckLng(center.longitude);
        activity.nextContent(AddScenicSpotsThreeFragment.class);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.next_step:
                onNextStep();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
