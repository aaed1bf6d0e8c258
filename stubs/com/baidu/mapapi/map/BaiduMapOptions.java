// Stand-in for the Baidu map SDK, which can't be had: it draws nothing and keeps what callers put in.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    boolean compass = true, zoomControls = true, overlooking = true, scaleControl = true;
    MapStatus mapStatus;

    public BaiduMapOptions compassEnabled(boolean b) { compass = b; return this; }
    public BaiduMapOptions zoomControlsEnabled(boolean b) { zoomControls = b; return this; }
    public BaiduMapOptions overlookingGesturesEnabled(boolean b) { overlooking = b; return this; }
    public BaiduMapOptions scaleControlEnabled(boolean b) { scaleControl = b; return this; }
    public BaiduMapOptions mapStatus(MapStatus s) { mapStatus = s; return this; }
}
