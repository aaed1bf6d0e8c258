/*
 * Measures the distance between two map points with the Baidu map DistanceUtil. It also formats a
 * distance in meters as a short label: whole meters below 1000, one-decimal kilometers below
 * 100000, whole kilometers below 500000, and a fixed label past 500000.
 */
package com.braritor;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class DistanceHelper {

    /**
     * 获取两点间的距离  a b
     */
    public static double getDistance(LatLng a, LatLng b) {
        return DistanceUtil.getDistance(a, b);
    }

    /**
     * 格式化距离
     */
    public static String getDistanceStr(double distance) {
        String distanceStr = null;

        if (distance >= 0 && distance < 1000) {
            return Math.round(distance) + "m";

        } else if (distance >= 1000 && distance < 100000) {
            return String.format("%.1f", (distance / 1000)) + "km";

        } else if (distance >= 100000 && distance < 500000) {
            // Math.round gives a long, so integer division drops the fraction: 234567.8 rounds to
            // 234568 and shows "234km".
            return Math.round(distance) / 1000 + "km";
        } else if(distance > 500000) {
            return ">500km";
        }
        return distanceStr;
    }
}
