// Stand-in for the AMap SDK's tile source: the map draws nothing, so nothing asks it for tiles.
package com.amap.api.maps.model;

public interface TileProvider {
}
