/*
 * Tile provider holding a local guide image's full width and height, its top-left x and y, and the
 * directory of its tiles.
 */
package com.braritor.views;

import com.amap.api.maps.model.TileProvider;

/**
 * 本地导览大图切出的瓦片：原图宽高、左上角瓦片号及图片目录.
 */
public class CustomTileOnlineProvider implements TileProvider {
    private int srcWidth, srcHeight, x, y;
    private String fileDirectory;

    public CustomTileOnlineProvider(int srcWidth, int srcHeight, int x, int y, String fileDirectory) {
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.x = x;
        this.y = y;
        this.fileDirectory = fileDirectory;
    }

    public String getFileDirectory() {
        return fileDirectory;
    }
}
