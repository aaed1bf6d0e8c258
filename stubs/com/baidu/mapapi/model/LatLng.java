// Stand-in for the Baidu map SDK's com.baidu.mapapi.model.LatLng (not served): a point, as given.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
