/*
 * Supplies a Baidu map overlay with tile images read from files under rootDir, one file per tile
 * named z/x_y.png, for zoom levels 3 to 21. After destroy clears rootDir, every request returns no
 * tile.
 */
package com.braritor.provider;

import com.baidu.mapapi.map.FileTileProvider;
import com.baidu.mapapi.map.Tile;
import com.braritor.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 离线导览图层：瓦片从景区目录读取（rootDir/z/x_y.png）；tilesInfo 是景区的图层说明。
 */
public class OfflineTileProvider2 extends FileTileProvider {

    private static final int TILE_SIZE = 256;
    private final String tilesInfo;
    private String rootDir;

    public OfflineTileProvider2(String tilesInfo, String rootDir) {
        this.tilesInfo = tilesInfo;
        this.rootDir = rootDir;
    }

    @Override
    public Tile getTile(int x, int y, int z) {
        if (rootDir == null) return null;
        // rootDir is joined with no separator, so it must end with a slash; e.g. rootDir "maps/",
        // z 17, x 5, y 9 gives maps/17/5_9.png.
        File file = new File(rootDir + z + "/" + x + "_" + y + ".png");
        if (!file.exists()) return null;
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0, n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) off += n;
            return new Tile(TILE_SIZE, TILE_SIZE, data);
        } catch (IOException e) {
            LogUtil.e("tile " + file + ": " + e);
            // A read failure is logged and that tile is left blank instead of failing the map.
            return null;
        }
    }

    @Override
    public int getMaxDisLevel() {
        return 21;
    }

    @Override
    public int getMinDisLevel() {
        return 3;
    }

    public void destroy() {
        rootDir = null;
    }
}
