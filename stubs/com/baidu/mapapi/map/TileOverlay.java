// Stand-in for the Baidu map SDK, which can't be had: it draws nothing and keeps what callers put in.
package com.baidu.mapapi.map;

public class TileOverlay {
    final TileOverlayOptions options;
    BaiduMap map;

    TileOverlay(BaiduMap map, TileOverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    public void removeTileOverlay() {
        if (map != null) map.tileOverlays.remove(this);
        map = null;
    }

    public boolean clearTileCache() {
        return true;
    }
}
