// Stand-in for the Baidu map SDK, which can't be had: it draws nothing and keeps what callers put in.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    MapStatus status;
    LatLng target;
    LatLngBounds bounds;
    Float zoom;

    MapStatus apply(MapStatus current) {
        if (status != null) return status;
        MapStatus.Builder b = new MapStatus.Builder(current);
        if (bounds != null) {
            // the zoom at which the bounds fill the window, with a margin
            double spanLat = Math.max(1e-6, bounds.northeast.latitude - bounds.southwest.latitude);
            double spanLng = Math.max(1e-6, bounds.northeast.longitude - bounds.southwest.longitude);
            double ppd = Math.min(MapStatus.windowWidth() / spanLng, MapStatus.windowHeight() / spanLat) / 1.5;
            b.target(bounds.getCenter());
            b.zoom((float) Math.min(21, Math.log(ppd * 360d / 256d) / Math.log(2)));
        }
        if (target != null) b.target(target);
        if (zoom != null) b.zoom(zoom);
        return b.build();
    }
}
