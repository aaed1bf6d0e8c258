/*
 * Shows one merchant location on an AMap map. newInstance parses the coordinates and stores them
 * both in fields and in the arguments, and onActivityCreated restores them from the arguments when
 * the fields are empty. initMap then fetches the map and places one marker there, and the MapView
 * is driven by the fragment's lifecycle callbacks.
 */
package com.braritor.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.braritor.base.BaseEventFragment;
import com.braritor.slidemenuframe.R;

/**
 * 商家位置的地图界面
 */
public class PreferentialMapFragment extends BaseEventFragment {

    ProgressDialog   progressDialog;
    /**
     * Set by newInstance and also kept in arguments, so a fragment recreated by the system restores
     * them from there.
     */
    Double latitude,longitude;
    private AMap aMap;
    private MapView mapView;

    public static PreferentialMapFragment newInstance(String lat, String lng) {
        PreferentialMapFragment fragment = new PreferentialMapFragment();
        // Double.valueOf throws for a null or non-numeric string, so callers must pass parseable
        // coordinates.
        fragment.latitude = Double.valueOf(lat);
        fragment.longitude = Double.valueOf(lng);
        Bundle args = new Bundle();
        args.putDouble("latitude", fragment.latitude);
        args.putDouble("longitude", fragment.longitude);
        fragment.setArguments(args);
        return fragment;
    }

    public PreferentialMapFragment() {
        // Arguments are set by newInstance.
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_footprint_map, container, false);
        mapView = (MapView) view.findViewById(R.id.my_footprint_map);
        mapView.onCreate(savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fields are null after the system recreates the fragment through the no-argument
        // constructor, so the arguments fill them back in.
        if (latitude == null && getArguments() != null) {
            latitude = getArguments().getDouble("latitude");
            longitude = getArguments().getDouble("longitude");
        }
        initMap();
    }

    public void drawMarkers(LatLng latLng) {
        // Adds a default marker tinted with hue 210 and titled with the merchant-location label.
        aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title("商家位置")
                .icon(BitmapDescriptorFactory
                        .defaultMarker(210.0F)));
        // The camera centres on the marker while keeping the current zoom.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, aMap.getCameraPosition().zoom));
    }

    private void initMap() {
        // The marker is drawn only when the map is fetched. onDestroyView clears aMap, so a
        // recreated view draws the marker again instead of skipping it.
        if (aMap == null) {
            aMap = mapView.getMap();
            drawMarkers(new LatLng(latitude, longitude));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
        aMap = null;
    }
}
