// Stand-in for the AMap SDK's camera change factory. Bounds come from the tree's bounds helper
// (DeviceUtil.getLatLngBounds, which builds Baidu-typed bounds): the camera goes to their centre.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate newLatLngBounds(com.baidu.mapapi.model.LatLngBounds bounds, int padding) {
        com.baidu.mapapi.model.LatLng center = bounds.getCenter();
        return new CameraUpdate(new CameraPosition(new LatLng(center.latitude, center.longitude), 16f));
    }

    public static CameraUpdate changeBearing(float bearing) {
        return new CameraUpdate(bearing);
    }
}
