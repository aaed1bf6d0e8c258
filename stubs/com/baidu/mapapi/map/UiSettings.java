// Stand-in for the Baidu map SDK, which can't be had: it draws nothing and keeps what callers put in.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean rotate = true, overlooking = true, compass = true, zoom = true, scroll = true;

    public void setRotateGesturesEnabled(boolean b) { rotate = b; }
    public boolean isRotateGesturesEnabled() { return rotate; }
    public void setOverlookingGesturesEnabled(boolean b) { overlooking = b; }
    public boolean isOverlookingGesturesEnabled() { return overlooking; }
    public void setCompassEnabled(boolean b) { compass = b; }
    public boolean isCompassEnabled() { return compass; }
    public void setZoomGesturesEnabled(boolean b) { zoom = b; }
    public void setScrollGesturesEnabled(boolean b) { scroll = b; }
    public void setAllGesturesEnabled(boolean b) { rotate = overlooking = zoom = scroll = b; }
}
