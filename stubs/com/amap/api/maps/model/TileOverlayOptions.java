// Stand-in for the AMap SDK's tile overlay options: it keeps what callers set.
package com.amap.api.maps.model;

public class TileOverlayOptions {
    TileProvider tileProvider;
    boolean diskCacheEnabled = true;
    boolean memoryCacheEnabled = true;

    public TileOverlayOptions tileProvider(TileProvider provider) {
        tileProvider = provider;
        return this;
    }

    public TileOverlayOptions diskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
        return this;
    }

    public TileOverlayOptions memoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
