// Stand-in for the com.amp.apis.lib cluster helper for AMap (not served): a tap on a cluster marker.
package com.amp.apis.lib;

import com.amap.api.maps.model.Marker;

import java.util.List;

public interface ClusterClickListener {
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
