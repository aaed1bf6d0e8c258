/*
 * Builds map overlay options for one driving route stored by setData. Each step entrance gets an
 * arrow marker rotated by the step direction and carrying its step index under "index" in
 * extraInfo; the last step's exit gets one more arrow, and the route start and end get their own
 * icons. All step way points are joined into a single polyline drawn below the markers.
 * getOverlayOptions returns null until a route is set, and setData only stores the route, so new
 * options appear the next time the options are read.
 */
package com.braritor.manager;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车线路图层
 * 仅提供路线数据以及起终点图标
 */
public class DrivingRouteOverlay extends OverlayManager {

    boolean visible = false;
    /**
     * 通过此构造函数创建驾车线路图层
     *
     * @param baiduMap 该类要处理的BaiduMap
     */
    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    private DrivingRouteLine route = null;

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        if (route == null) {
            return null;
        }
        List<OverlayOptions> overlayOptionses = new ArrayList<>();
        if (route.getAllStep() != null && route.getAllStep().size() > 0) {
            for (DrivingRouteLine.DrivingStep step : route.getAllStep()) {
                Bundle b = new Bundle();
                // indexOf returns the position of the first equal step in the list, and that
                // number is what the marker's extraInfo carries.
                b.putInt("index", route.getAllStep().indexOf(step));
                if (step.getEntrance() != null) {
                    overlayOptionses.add(new MarkerOptions()
                            .position(step.getEntrance().getLocation()).anchor(0.5f, 0.5f).zIndex(10)
                            .rotate((360 - step.getDirection())).extraInfo(b)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.ic_map_navi_arrow)));
                }
                // Only the final step adds an exit marker, which marks where the route ends with
                // the same arrow icon.
                if (route.getAllStep().indexOf(step) == route.getAllStep().size() - 1 && step.getExit() != null) {
                    overlayOptionses.add(new MarkerOptions()
                            .position(step.getExit().getLocation()).anchor(0.5f, 0.5f).zIndex(10)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.ic_map_navi_arrow)));
                }

            }
        }
        // Start and end markers use zIndex 10 like the arrows, while the polyline uses 0, so every
        // marker draws above the line.
        if (route.getStarting() != null) {
            overlayOptionses.add(new MarkerOptions().position(route.getStarting().getLocation())
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.ic_map_navi_start)).zIndex(10));
        }
        if (route.getTerminal() != null) {
            overlayOptionses.add(new MarkerOptions().position(route.getTerminal().getLocation())
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.ic_map_navi_end)).zIndex(10));
        }

        if (route.getAllStep() != null && route.getAllStep().size() > 0) {
            List<DrivingRouteLine.DrivingStep> steps = route.getAllStep();
            int count = steps.size();
            List<LatLng> lineLatLngs = new ArrayList<>();
            // drop each step's last point (shared with the next step) except for the final step
            for (int i = 0; i < count; i++) {
                if (i==count-1){
                    lineLatLngs.addAll(steps.get(i).getWayPoints());
                }else{
                    // With steps holding 3, 4 and 2 way points, the line gets 2 + 3 + 2 = 7
                    // points; each non-final step needs at least one way point, since an empty
                    // list would make subList(0, -1) throw.
                    lineLatLngs.addAll(steps.get(i).getWayPoints().subList(0,steps.get(i).getWayPoints().size()-1));
                }
            }
            // The colour is ARGB, so 0xFF00A8FF is fully opaque, and the line is 10 wide.
            overlayOptionses.add(new PolylineOptions().points(lineLatLngs).width(10)
                    .color(0xFF00A8FF).zIndex(0));
        }
        return overlayOptionses;
    }

    public void setData(DrivingRouteLine line) {
        route = line;
    }

}
