// Stand-in for the Baidu route search SDK, which can't be had: there is no route service, so each search answers RESULT_NOT_FOUND.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteStep {
    protected RouteNode entrance, exit;
    protected List<LatLng> wayPoints = new ArrayList<>();

    public RouteNode getEntrance() { return entrance; }
    public RouteNode getExit() { return exit; }
    public List<LatLng> getWayPoints() { return wayPoints; }
}
