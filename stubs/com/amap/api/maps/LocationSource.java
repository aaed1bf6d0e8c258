// Stand-in for the AMap (Gaode) map SDK's location source, which can't be had: the map asks it for
// fixes through activate and hands it the listener to call.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
