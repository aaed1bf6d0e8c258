/*
 * Hosts a map in a fragment whose view is a bare FrameLayout, hands out its AMap through getMap,
 * and passes each camera-move end to every listener added, in the order added.
 */
package com.braritor.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 放高德地图的 Fragment: 提供地图,把镜头变化分发给加进来的监听。
 */
public class BaseMapFragment extends Fragment {
    private final AMap aMap = new AMap();
    private final List<AMap.OnCameraChangeListener> cameraListeners = new ArrayList<>();

    public static BaseMapFragment newInstance() {
        return new BaseMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getActivity());
    }

    public AMap getMap() {
        return aMap;
    }

    /**
     * Drops every listener added so far; later calls to onCameraChangeFinish reach only listeners
     * added after this.
     */
    public void initOnCameraChangeListener(AMap map) {
        cameraListeners.clear();
    }

    public void addOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        cameraListeners.add(listener);
    }

    /** 镜头移动结束 */
    public void onCameraChangeFinish(com.amap.api.maps.model.CameraPosition position) {
        // A listener added twice is called twice.
        for (AMap.OnCameraChangeListener listener : cameraListeners) {
            listener.onCameraChangeFinish(position);
        }
    }
}
