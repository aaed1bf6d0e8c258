/*
 * Builds the map overlays for one walking route: start and end markers, and a single line through
 * the way points of all steps. setData only stores the route, and the overlay list is built afresh
 * on each getOverlayOptions call.
 */
package com.braritor.manager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行导航路线：起点、终点标记和沿途的折线（同 DrivingRouteOverlay）。
 */
public class WalkingNaviOverlay extends OverlayManager {

    private WalkingRouteLine route = null;

    public WalkingNaviOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        if (route == null) {
            // With no route set, the method returns null instead of an empty list.
            return null;
        }
        List<OverlayOptions> options = new ArrayList<>();
        if (route.getStarting() != null) {
            // Markers use z-index 10, so they sit above the line at z-index 0.
            options.add(new MarkerOptions().position(route.getStarting().getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_navi_start)).zIndex(10));
        }
        if (route.getTerminal() != null) {
            options.add(new MarkerOptions().position(route.getTerminal().getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_navi_end)).zIndex(10));
        }
        List<LatLng> points = new ArrayList<>();
        for (WalkingRouteLine.WalkingStep step : route.getAllStep()) {
            // Way points are joined in step order into one path.
            points.addAll(step.getWayPoints());
        }
        // A line needs at least two points. With fewer, only the markers are returned.
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).width(10).color(0xFF00A8FF).zIndex(0));
        }
        return options;
    }

    public void setData(WalkingRouteLine line) {
        this.route = line;
    }
}
