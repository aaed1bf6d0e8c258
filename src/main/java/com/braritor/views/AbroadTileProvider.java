/*
 * Map tile provider that holds the id of an attraction abroad for its online hand-drawn tiles.
 */
package com.braritor.views;

import com.amap.api.maps.model.TileProvider;

/**
 * 境外景区的在线手绘地图瓦片。
 */
public class AbroadTileProvider implements TileProvider {
    private final int attractionId;

    public AbroadTileProvider(int attractionId) {
        this.attractionId = attractionId;
    }

    public int getAttractionId() {
        return attractionId;
    }
}
