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
    /** the target's place in the 1000 x 1000 px window */
    public final android.graphics.Point targetScreen = new android.graphics.Point(500, 500);

    MapStatus(float rotate, LatLng target, float overlook, float zoom) {
        this.rotate = rotate;
        this.target = target == null ? new LatLng(0, 0) : target;
        this.overlook = overlook;
        this.zoom = zoom;
        // the visible region of a 1000 x 1000 px window at this zoom
        double span = 360d / Math.pow(2, zoom) * 4;
        this.bound = new LatLngBounds.Builder()
                .include(new LatLng(this.target.latitude + span / 2, this.target.longitude + span / 2))
                .include(new LatLng(this.target.latitude - span / 2, this.target.longitude - span / 2)).build();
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
