// Stand-in for the AMap SDK's camera position.
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    /**
     * This stub has no tilt, which the SDK's camera position carries.
     */
    public final float bearing;

    public CameraPosition(LatLng target, float zoom) {
        this(target, zoom, 0f);
    }

    public CameraPosition(LatLng target, float zoom, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.bearing = bearing;
    }
}
