// Stand-in for the Baidu map SDK, which can't be had: it draws nothing and keeps what callers put in.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** a flat projection of the current status onto the screen */
public class Projection {
    private final MapStatus status;

    Projection(MapStatus status) {
        this.status = status;
    }

    private double scale() {
        return MapStatus.pixelsPerDegree(status.zoom);
    }

    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round((p.longitude - status.bound.southwest.longitude) * scale()),
                (int) Math.round((status.bound.northeast.latitude - p.latitude) * scale()));
    }

    public LatLng fromScreenLocation(Point p) {
        return new LatLng(status.bound.northeast.latitude - p.y / scale(), status.bound.southwest.longitude + p.x / scale());
    }

    public float metersToEquatorPixels(float meters) {
        return (float) (meters / 111319.49d * scale());
    }
}
