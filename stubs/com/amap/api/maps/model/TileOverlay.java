// Stand-in for the AMap (Gaode) map SDK's tile overlay, which can't be had: it keeps its options and
// whether it was removed.
package com.amap.api.maps.model;

public class TileOverlay {
    private final TileOverlayOptions options;
    private boolean removed;

    public TileOverlay(TileOverlayOptions options) {
        this.options = options;
    }

    public TileOverlayOptions getOptions() {
        return options;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
