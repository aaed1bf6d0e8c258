// Stand-in for the AMap navigation SDK's coordinate.
package com.amap.api.navi.model;

/**
 * Fixed once built, unlike the SDK's coordinate, which has setters.
 */
public class NaviLatLng {
    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
