// Stand-in for the com.amp.apis.lib map-cluster helper's item: a point on the map and the object
// it stands for.
package com.amp.apis.lib;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTypeName();

    Object getObject();
}
