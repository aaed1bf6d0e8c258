// Stand-in for the AMap SDK's camera change: the camera position it moves to (a bearing change
// keeps the target and zoom).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition position;
    final Float bearing;

    CameraUpdate(CameraPosition position) {
        this.position = position;
        this.bearing = null;
    }

    CameraUpdate(float bearing) {
        this.position = null;
        this.bearing = bearing;
    }

    CameraPosition apply(CameraPosition current) {
        if (position != null) {
            return position;
        }
        return new CameraPosition(current.target, current.zoom, bearing);
    }
}
