// Stand-in for the Baidu map SDK, which can't be had: it draws nothing and keeps what callers put in.
package com.baidu.mapapi.map;

public abstract class FileTileProvider implements TileProvider {
    public abstract Tile getTile(int x, int y, int z);
}
