// Stand-in for the AMap (Gaode) map SDK's tile source that fetches tiles by URL, which can't be had:
// the subclass names the URL of each tile.
package com.amap.api.maps.model;

import java.net.URL;

public abstract class UrlTileProvider implements TileProvider {
    private final int width;
    private final int height;

    public UrlTileProvider(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract URL getTileUrl(int x, int y, int zoom);
}
