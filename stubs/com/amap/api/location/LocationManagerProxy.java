// Stand-in for the AMap (Gaode) location SDK's location manager, which can't be had. It keeps the
// listener that asks for updates and sends it no fixes (the device is not rebuilt).
package com.amap.api.location;

import android.content.Context;

public class LocationManagerProxy {
    private AMapLocationListener listener;

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        this.listener = listener;
    }

    public void removeUpdates(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void destroy() {
        listener = null;
    }
}
