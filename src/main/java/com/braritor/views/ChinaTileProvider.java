/*
 * Tile provider that holds a domestic attraction's id for its online hand-drawn tiles.
 */
package com.braritor.views;

import com.amap.api.maps.model.TileProvider;

/**
 * 国内景区的在线手绘地图瓦片。
 */
public class ChinaTileProvider implements TileProvider {
    private final int attractionId;

    public ChinaTileProvider(int attractionId) {
        this.attractionId = attractionId;
    }

    public int getAttractionId() {
        return attractionId;
    }
}
