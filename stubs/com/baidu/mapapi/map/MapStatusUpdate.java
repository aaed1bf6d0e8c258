// Stand-in for the Baidu map SDK's MapStatusUpdate, which can't be had: a new centre and zoom, or
// bounds whose centre becomes the map's centre at the same zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatusUpdate(LatLngBounds bounds) {
        this(new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                (bounds.northeast.longitude + bounds.southwest.longitude) / 2), null);
    }

    MapStatus apply(MapStatus current) {
        return new MapStatus(target, zoom != null ? zoom : current.zoom);
    }
}
