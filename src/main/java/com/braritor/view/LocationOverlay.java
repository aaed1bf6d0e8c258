/*
 * Keeps a full-size LocationOverlayView on top of a Baidu map and gives it the user's position, a
 * display style and a heading angle. It can also give it a point corrected by a Bluetooth beacon.
 * setTarge projects the target and the current location to screen points and turns the offset
 * between them into an angle for the view. onLocationChanged reads the beacon position and range
 * that setBlueToothInfo stored. When both are set, it uses getDegree and getLatlng on a sphere to
 * place a point a fixed distance from the beacon, toward the user. onDestroy detaches the view
 * from its container.
 */
package com.braritor.view;

import android.app.Activity;
import android.graphics.Point;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.braritor.bean.LocationViewStyle;
import com.braritor.slidemenuframe.R;

public class LocationOverlay {
    private Activity activity;

    private BaiduMap baiduMap;
    private LocationOverlayView overlayView;
    private RelativeLayout overlayContainer;

    private LocationViewStyle viewStyle;

    /**
     * Beacon position; while null, onLocationChanged sends no corrected point.
     */
    private LatLng bluetoothLatlng;
    /**
     * Beacon distance, in the same unit as the sphere radius in getLatlng; a value of 0 also turns
     * the correction off.
     */
    private double bluetoothRange;

    /**
     * The activity's layout must contain a RelativeLayout with id map_location_overlay, because
     * the view is added to it straight away.
     */
    public LocationOverlay(Activity activity, final BaiduMap baiduMap, MapView mapView) {
        this.activity = activity;
        this.baiduMap = baiduMap;

        overlayContainer = (RelativeLayout) activity.findViewById(R.id.map_location_overlay);
        overlayView = new LocationOverlayView(activity, baiduMap, mapView);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // RelativeLayout.TRUE centers the overlay in its container.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        overlayContainer.addView(overlayView, lp);
    }

    //更新角度
    private void updateAngle(float angle){
        if (overlayView != null) {
            overlayView.setcAngle(angle);
        }
    }

    //计算偏向角
    public void setTarge(LatLng targelatlng, BDLocation myCurrentLocation){
        // Both points use the map's current projection, so the angle follows the present scroll,
        // zoom and rotation; screen y grows downward.
        Point pzb = baiduMap.getProjection().toScreenLocation(targelatlng);
        Point pc = baiduMap.getProjection().toScreenLocation(new LatLng(myCurrentLocation.getLatitude(), myCurrentLocation.getLongitude()));
        // The angle is in degrees, clockwise from screen-up, and falls between -90 and 270
        // depending on which quadrant around the current point holds the target.
        float cJ = 0.0f;
        //第一象限
        if(pzb.x < pc.x && pzb.y < pc.y){
            double fz = (pc.x - pzb.x)*1.0;
            double fm = (pc.y - pzb.y)*1.0;
            // Target up and left: 30 px left and 30 px up gives atan(1) = 45, so the result is
            // -45.
            cJ = 0 - (float) (Math.atan(fz/fm) * 180 / Math.PI);//角度
        }
        //第二象限
        else if(pzb.x >= pc.x && pzb.y < pc.y){
            double fz = (pzb.x - pc.x)*1.0;
            double fm = (pc.y - pzb.y)*1.0;
            // Target up and right: 10 px right and 30 px up gives about 18.4.
            cJ = (float) (Math.atan(fz/fm)*180/Math.PI);
        }
        //第三象限
        else if(pzb.x >= pc.x && pzb.y >= pc.y){
            double fz = (pzb.x - pc.x)*1.0;
            double fm = (pzb.y - pc.y)*1.0;
            // Target down and right: 10 px right and 10 px down gives 180 - 45 = 135.
            cJ = 180 - (float) (Math.atan(fz/fm) * 180 / Math.PI);//角度
        }
        //第四象限
        else {
            double fz = (pc.x - pzb.x)*1.0;
            double fm = (pzb.y - pc.y)*1.0;
            // Target down and left: 10 px left and 10 px down gives 180 + 45 = 225.
            cJ = 180 + (float) (Math.atan(fz/fm) * 180 / Math.PI);//角度
        }

        updateAngle(cJ);
    }


    public void setLocationViewStyle(LocationViewStyle viewStyle) {
        // Styles are compared by reference. The stored style changes only after it has been passed
        // to the view, so passing the same instance again does nothing.
        if (this.viewStyle != viewStyle && overlayView != null) {
            overlayView.setLocationViewStyle(viewStyle);
            this.viewStyle = viewStyle;
        }
    }

    //当前位置变化
    public void onLocationChanged(BDLocation location) {
        if (overlayView != null && location != null) {
            LatLng latlng = null;
            // The corrected point stays null unless the beacon position and a nonzero range are
            // both set; in that case the view gets only the raw location.
            if (bluetoothLatlng != null && bluetoothRange != 0) {
                double bearing = getDegree(bluetoothLatlng, new LatLng(location.getLatitude(), location.getLongitude()));
                // Uses the bearing from the beacon toward the user, taken from the beacon, so the
                // point lies range meters from the beacon on the side toward the user.
                latlng = getLatlng(bearing, bluetoothRange, bluetoothLatlng);
            }

            overlayView.setLocation(location, latlng);
        }
    }

    /**
     * Removes the view from its container and drops the container reference; overlayView itself is
     * kept, so getLocationLatlng still answers afterward.
     */
    public void onDestroy() {
        if (overlayView != null) {
            overlayView.onDestroy();
            overlayContainer.removeView(overlayView);
        }

        overlayContainer = null;
    }

    /**
     * 设置蓝牙信息
     */
    public void setBlueToothInfo(LatLng latlng, double range) {
        this.bluetoothLatlng = latlng;
        this.bluetoothRange = range;
    }

    public LatLng getLocationLatlng() {
        return overlayView == null ? null : overlayView.getCorrectLatlng();
    }

    /**
     * Returns the starting great-circle bearing in radians, clockwise from north, between -π and
     * π. Example: from (0,0) to (0,1), x is 0 and the first atan2 argument is positive, giving
     * π/2, due east.
     */
    public double getDegree(LatLng from, LatLng to) {
        double x = Math.cos(Math.toRadians(from.latitude)) * Math.sin(Math.toRadians(to.latitude))
                - Math.sin(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude))
                * Math.cos(Math.toRadians(to.longitude) - Math.toRadians(from.longitude));
        return Math.atan2(Math.sin(Math.toRadians(to.longitude) - Math.toRadians(from.longitude))
                * Math.cos(Math.toRadians(to.latitude)), x);
    }

    /**
     * Finds the point reached by travelling dist along bearing brng from the start on a sphere.
     * brng is in radians, as getDegree returns it, and the result is in degrees.
     */
    public LatLng getLatlng(double brng, double dist, LatLng from) {
        // Sphere radius; dist must use the same unit so that dR is the angular distance.
        double radius = 6372797.6;

        //弧度
        double dR = dist / radius;

        double latA = Math.toRadians(from.latitude);
        double longA = Math.toRadians(from.longitude);

        double sinlatB = Math.sin(latA) * Math.cos(dR) + Math.cos(latA) * Math.sin(dR) * Math.cos(brng);
        double latB = Math.asin(sinlatB);

        double y = Math.sin(brng) * Math.sin(dR) * Math.cos(latA);
        double x = Math.cos(dR) - Math.sin(latA) * Math.sin(latB);

        // atan2 gives the longitude offset in radians, and it is added to the start longitude.
        double longB = Math.atan2(y, x) + longA;
        // Example: from (0,0) with brng 0 and dist equal to radius·π/180, dR is one degree. That
        // gives latB one degree and y 0, so the result is (1, 0).
        return new LatLng(180 * latB / Math.PI, longB * 180 / Math.PI);
    }
}
