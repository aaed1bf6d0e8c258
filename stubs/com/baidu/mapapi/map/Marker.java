// Stand-in for the Baidu Map SDK, which can't be had: a marker on the map; it keeps its options.
package com.baidu.mapapi.map;

public class Marker extends Overlay {
    private final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public com.baidu.mapapi.model.LatLng getPosition() {
        return options.position;
    }
}
