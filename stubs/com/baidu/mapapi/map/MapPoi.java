// Stand-in for the Baidu map SDK's MapPoi, which can't be had: a point of interest that was tapped.
package com.baidu.mapapi.map;

public class MapPoi {
}
