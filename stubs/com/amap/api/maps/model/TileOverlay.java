// Stand-in for the AMap SDK's tile overlay: it keeps its options; remove takes it off the map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class TileOverlay {
    private final AMap map;
    private final TileOverlayOptions options;

    public TileOverlay(AMap map, TileOverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    public TileProvider getTileProvider() {
        return options.tileProvider;
    }

    public void remove() {
        map.removeTileOverlay(this);
    }
}
