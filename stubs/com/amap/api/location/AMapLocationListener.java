// Stand-in for the AMap (Gaode) location SDK's listener, which can't be had: the Android location
// listener with the AMap fix added.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
