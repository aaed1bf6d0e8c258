// Stand-in for the AMap SDK's tile overlay options: it keeps what callers set.
package com.amap.api.maps.model;

/**
 * Nothing reads the cache settings back; the SDK caches tiles on disk and in memory by them.
 */
public class TileOverlayOptions {
    TileProvider tileProvider;
    boolean diskCacheEnabled = true;
    boolean memoryCacheEnabled = true;
    String diskCacheDir;
    int diskCacheSize;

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

    public TileOverlayOptions diskCacheDir(String dir) {
        diskCacheDir = dir;
        return this;
    }

    public TileOverlayOptions diskCacheSize(int size) {
        diskCacheSize = size;
        return this;
    }
}
