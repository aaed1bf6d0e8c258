// Stand-in for the Baidu map SDK, which can't be had: it draws nothing and keeps what callers put in.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class TileOverlayOptions {
    TileProvider provider;
    int maxTileTmp;
    LatLngBounds bounds;

    public TileOverlayOptions tileProvider(TileProvider provider) { this.provider = provider; return this; }
    public TileOverlayOptions setMaxTileTmp(int maxTileTmp) { this.maxTileTmp = maxTileTmp; return this; }
    public TileOverlayOptions setPositionFromBounds(LatLngBounds bounds) { this.bounds = bounds; return this; }
}
