/*
 * Tile provider for offline hand-drawn map tiles that holds the tiles info and the attraction's
 * root directory. destroy drops the tiles info but keeps the directory.
 */
package com.braritor.views;

import com.amap.api.maps.model.TileProvider;
import com.braritor.bean.TilesInfo;

/**
 * 离线包里的手绘地图瓦片: 从景区目录读取。
 */
public class CachedTileProvider implements TileProvider {
    private TilesInfo tilesInfo;
    private String rootDirectory;

    public CachedTileProvider(TilesInfo tilesInfo, String rootDirectory) {
        this.tilesInfo = tilesInfo;
        this.rootDirectory = rootDirectory;
    }

    public String getRootDirectory() {
        return rootDirectory;
    }

    public void destroy() {
        tilesInfo = null;
    }
}
