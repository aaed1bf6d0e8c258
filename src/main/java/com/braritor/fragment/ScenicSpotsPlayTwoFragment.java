/*
 * Second step of adding a must-play item: the user moves a map under a fixed centre point to
 * choose a position. When the map is ready, it zooms to the scenic spot's stored coordinates, or
 * to the current location when those are missing. On "next step", the map's centre target is
 * written to the hosting ScenicSpotsPlayActivity, and the activity moves to
 * ScenicSpotsPlayThreeFragment, which sends these coordinates.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.braritor.activity.ScenicSpotsPlayActivity;
import com.braritor.slidemenuframe.R;

/**
 * 景点游玩添加第二步
 */

public class ScenicSpotsPlayTwoFragment extends ErrorCorrectionMapFragment {
    /**
     * 数据
     */
    ScenicSpotsPlayActivity activity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        FragmentActivity ac = getActivity();
        if (ac instanceof ScenicSpotsPlayActivity) {
            activity = (ScenicSpotsPlayActivity) ac;
        }
        setTitle("添加必玩2/3");
    }

    /**
     * 地图准备完成后事件处理回调
     */
    @Override
    protected void onLocationReady() {
        // A single zero coordinate counts as no stored location. For example, a stored (30.55, 0)
        // falls back to the current position, and the map animates to it at zoom 16.
        boolean isScenicLocationNotEmpty = activity.getScenicLat() != 0 && activity.getScenicLng() != 0;
        double latitude = isScenicLocationNotEmpty ? activity.getScenicLat() : currentLatitude;
        double longitude = isScenicLocationNotEmpty ? activity.getScenicLng() : currentLongitude;
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f);
        baiduMap.animateMapStatus(status);
    }

    /**
     * 选项条目点击事件
     *
     * @param item 选项条目
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.next_step:
                onNextStep();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setTitle("添加必玩2/3");
        }
    }

    @Override
    protected void initData() {
        btn_shouhui.setVisibility(View.VISIBLE);
    }

    /**
     * 获取ID
     *
     * @return 景区ID
     */
    @Override
    protected int getMapId() {
        // parseInt throws NumberFormatException if the scenic ID held by the activity is not a
        // plain integer.
        return Integer.parseInt(activity.getScenicId());
    }

    /**
     * 点击下一步事件处理
     */
    @Override
    protected void onNextStep() {
        // Before the map and its view exist, a next-step tap does nothing.
        if (null != baiduMap && null != mapView) {
            LatLng target = baiduMap.getMapStatus().target;
            activity.setLat(target.latitude);
            activity.setLng(target.longitude);
            activity.nextContent(ScenicSpotsPlayThreeFragment.class);
        }
    }
}
