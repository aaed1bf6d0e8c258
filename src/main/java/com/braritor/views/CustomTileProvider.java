/*
 * Tile provider that holds the path of an attraction's offline guide-map tiles.
 */
package com.braritor.views;

import com.amap.api.maps.model.TileProvider;

/**
 * 离线导览图的瓦片：取自景区离线包的目录.
 */
public class CustomTileProvider implements TileProvider {
    private String pathName;

    public CustomTileProvider(String pathName) {
        this.pathName = pathName;
    }

    public String getPathName() {
        return pathName;
    }
}
