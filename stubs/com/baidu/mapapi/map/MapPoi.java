// Stand-in for the Baidu Map SDK, which can't be had: a point of interest tapped on the map.
package com.baidu.mapapi.map;

public class MapPoi {
}
