// Stand-in for the Baidu route search SDK, which can't be had: there is no route service, so each search answers RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {
    private LatLng location;

    public static PlanNode withLocation(LatLng location) {
        PlanNode n = new PlanNode();
        n.location = location;
        return n;
    }

    public LatLng getLocation() {
        return location;
    }
}
