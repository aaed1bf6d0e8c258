// Stand-in for the com.amp.apis.lib cluster helper for AMap (not served): the items gathered under
// one marker.
package com.amp.apis.lib;

import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class Cluster {
    private final List<ClusterItem> items = new ArrayList<>();
    private Marker marker;

    public Marker getMarker() {
        return marker;
    }

    void setMarker(Marker marker) {
        this.marker = marker;
    }

    public List<ClusterItem> getClusterItems() {
        return items;
    }
}
