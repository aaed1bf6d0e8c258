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
        if (bounds != null) b.target(bounds.getCenter());
        if (target != null) b.target(target);
        if (zoom != null) b.zoom(zoom);
        return b.build();
    }
}
