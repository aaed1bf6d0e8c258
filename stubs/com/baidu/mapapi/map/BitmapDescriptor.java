// Stand-in for the Baidu Map SDK, which can't be had: a marker image.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private boolean recycled;

    public void recycle() {
        recycled = true;
    }

    public boolean isRecycled() {
        return recycled;
    }
}
