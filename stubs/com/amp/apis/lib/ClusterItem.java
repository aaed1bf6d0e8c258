// Stand-in for the com.amp.apis.lib cluster helper for AMap (not served): a point that clusters.
package com.amp.apis.lib;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTypeName();

    Object getObject();
}
