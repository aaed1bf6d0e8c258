// Stand-in for the Baidu map SDK's BitmapDescriptor, which can't be had: a marker icon, made from a
// resource or from the text of a view, that can be recycled.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final String source;
    private boolean recycled;

    BitmapDescriptor(String source) {
        this.source = source;
    }

    /** "res:<id>" or the text of the view the icon was made from. */
    public String getSource() {
        return source;
    }

    public void recycle() {
        recycled = true;
    }

    public boolean isRecycled() {
        return recycled;
    }
}
