// Stand-in for the AMap (Gaode) map SDK's tile source, which can't be had: what a tile overlay draws
// its tiles from.
package com.amap.api.maps.model;

public interface TileProvider {
}
