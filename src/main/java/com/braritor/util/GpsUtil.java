/*
 * Tells whether the GPS location provider is on, using either the application's own context or one
 * the caller passes.
 */
package com.braritor.util;

import android.content.Context;
import android.location.LocationManager;

import com.braritor.ARoadTourismAppLike;

/**
 * GPS开关状态。
 */
public class GpsUtil {

    /** GPS是否打开 */
    public static boolean isOPen() {
        // Uses the application context, so it works without a screen.
        LocationManager manager = (LocationManager) ARoadTourismAppLike.getInstance().getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as GPS off.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** 用给定的 context 看 GPS 是否打开 */
    public static boolean isOPenMap(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
