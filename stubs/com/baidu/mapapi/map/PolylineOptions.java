// Stand-in for the Baidu map SDK, which can't be had: it draws nothing and keeps what callers put in.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int width = 5;
    private int color = 0xff000000;
    private boolean dotted;

    public PolylineOptions points(List<LatLng> points) { this.points = points; return this; }
    public List<LatLng> getPoints() { return points; }
    public PolylineOptions width(int width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions dottedLine(boolean dotted) { this.dotted = dotted; return this; }
    public PolylineOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public PolylineOptions visible(boolean visible) { this.visible = visible; return this; }

    /**
     * Dotted style, zIndex and visibility don't reach the polyline, unlike the SDK's.
     */
    @Override
    Overlay newOverlay() {
        Polyline p = new Polyline();
        p.points = points;
        p.width = width;
        p.color = color;
        return p;
    }
}
