/*
 * Keeps at most one "my position" marker on an AMap and replaces it on each location fix. It also
 * stores a drawing style and an optional target point for callers to read back. onDestroy removes
 * the marker.
 */
package com.braritor.views;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.braritor.bean.LocationViewStyle;
import com.braritor.slidemenuframe.R;

/**
 * 地图上"我的位置"的标记,按画法(普通、连线到目标)显示。
 */
public class LocationView {
    private final AMap aMap;
    private Marker marker;
    private LocationViewStyle style = LocationViewStyle.DEFAULT;
    private LatLng target;

    public LocationView(Context context, AMap aMap) {
        this.aMap = aMap;
    }

    public void setLocationViewStyle(LocationViewStyle style) {
        this.style = style;
        // Switching back to the default style drops any target, so getTarget returns null until
        // setTarge is called again.
        if (style == LocationViewStyle.DEFAULT) {
            target = null;
        }
    }

    public LocationViewStyle getLocationViewStyle() {
        return style;
    }

    public void setTarge(LatLng target, AMapLocation location) {
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }

    public void onLocationChanged(AMapLocation location) {
        // location must not be null, since its coordinates are read directly.
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        // Removing the old marker first keeps a single marker on the map. Each fix adds a fresh
        // marker with the normal pin icon.
        if (marker != null) {
            marker.remove();
        }
        marker = aMap.addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_normal)));
    }

    public void onDestroy() {
        if (marker != null) {
            marker.remove();
            // Nulling the field makes a second onDestroy call do nothing and lets a later fix add
            // a new marker.
            marker = null;
        }
    }
}
