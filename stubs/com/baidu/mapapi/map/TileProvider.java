// Stand-in for the Baidu map SDK, which can't be had: it draws nothing and keeps what callers put in.
package com.baidu.mapapi.map;

public interface TileProvider {
    int getMaxDisLevel();

    int getMinDisLevel();
}
