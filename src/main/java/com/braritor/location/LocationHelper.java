/*
 * Gives the position last stored in LocationManager, either as a new AMapLocation or as separate
 * latitude and longitude. The lazily created single instance holds no state and does not use the
 * context.
 */
package com.braritor.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.braritor.data.LocationManager;

/**
 * 当前位置: 取定位管理里最近一次的坐标。
 */
public class LocationHelper {
    private static LocationHelper instance;

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public AMapLocation getCurrentLocation() {
        // A fresh object is made on each call. It has provider name lbs and only latitude and
        // longitude set.
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(LocationManager.getInstance().getLat());
        location.setLongitude(LocationManager.getInstance().getLng());
        return location;
    }

    public double getLat() {
        return LocationManager.getInstance().getLat();
    }

    public double getLng() {
        return LocationManager.getInstance().getLng();
    }
}
