// Stand-in for the AMap navigation SDK's route engine: there is no route service, so it keeps the
// last walk asked for and plans nothing.
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.navi.model.NaviLatLng;

public class AMapNavi {
    private static AMapNavi instance;
    private NaviLatLng walkFrom;
    private NaviLatLng walkTo;

    public static AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        walkFrom = from;
        walkTo = to;
        return false;
    }

    public NaviLatLng getWalkFrom() {
        return walkFrom;
    }

    public NaviLatLng getWalkTo() {
        return walkTo;
    }
}
