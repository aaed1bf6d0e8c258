// Stand-in for the AMap (Gaode) map SDK's tile overlay options, which can't be had: it keeps what is
// set.
package com.amap.api.maps.model;

public class TileOverlayOptions {
    TileProvider tileProvider;
    String diskCacheDir;
    boolean diskCacheEnabled;
    int diskCacheSize;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileOverlayOptions diskCacheDir(String dir) {
        diskCacheDir = dir;
        return this;
    }

    public TileOverlayOptions diskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
        return this;
    }

    public TileOverlayOptions diskCacheSize(int size) {
        diskCacheSize = size;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
