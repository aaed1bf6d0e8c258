// Stand-in for the Baidu map SDK, which can't be had: it draws nothing and keeps what callers put in.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatus {
    public final float rotate;
    public final LatLng target;
    public final float overlook;
    public final float zoom;
    public final LatLngBounds bound;
    /** the target's place in the window (the screen) */
    public final android.graphics.Point targetScreen;

    MapStatus(float rotate, LatLng target, float overlook, float zoom) {
        this.rotate = rotate;
        this.target = target == null ? new LatLng(0, 0) : target;
        this.overlook = overlook;
        this.zoom = zoom;
        // the window is the screen; 256 px a tile, 2^zoom tiles round the world
        double ppd = pixelsPerDegree(zoom);
        // The whole display stands in for the map view here, so targetScreen is always its centre
        // and bound is a flat degree box ignoring rotate and overlook; the SDK measures both on
        // the drawn view.
        int w = windowWidth(), h = windowHeight();
        this.targetScreen = new android.graphics.Point(w / 2, h / 2);
        this.bound = new LatLngBounds.Builder()
                .include(new LatLng(this.target.latitude + h / 2d / ppd, this.target.longitude + w / 2d / ppd))
                .include(new LatLng(this.target.latitude - h / 2d / ppd, this.target.longitude - w / 2d / ppd)).build();
    }

    static double pixelsPerDegree(float zoom) {
        return 256d * Math.pow(2, zoom) / 360d;
    }

    static int windowWidth() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    static int windowHeight() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static class Builder {
        private float rotate, overlook, zoom = 12;
        private LatLng target;

        public Builder() {
        }

        public Builder(MapStatus s) {
            rotate = s.rotate;
            overlook = s.overlook;
            zoom = s.zoom;
            target = s.target;
        }

        public Builder rotate(float rotate) { this.rotate = rotate; return this; }
        public Builder target(LatLng target) { this.target = target; return this; }
        public Builder overlook(float overlook) { this.overlook = overlook; return this; }
        public Builder zoom(float zoom) { this.zoom = zoom; return this; }

        public MapStatus build() {
            return new MapStatus(rotate, target, overlook, zoom);
        }
    }
}
