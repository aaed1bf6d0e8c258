// Stand-in for the com.amp.apis.lib cluster helper for AMap (not served): draws a cluster's marker
// and is told the clusters on the map.
package com.amp.apis.lib;

import com.amap.api.maps.model.BitmapDescriptor;

import java.util.List;

public interface ClusterRender {
    BitmapDescriptor getDrawAble(int clusterNum, List<ClusterItem> clusterItems);

    void getAllmClusterItems(List<Cluster> clusters);
}
