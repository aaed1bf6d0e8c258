/*
 * A lazily created singleton that holds no position itself and asks LocationManager's instance for
 * each coordinate on every call.
 */
package com.braritor.data;

/**
 * The user's last known position, as LocationManager keeps it.
 */
public class LocationData {
    private static LocationData instance;

    public static LocationData getInstance() {
        if (instance == null) {
            instance = new LocationData();
        }
        return instance;
    }

    /**
     * Each getter asks anew, so two calls in a row may read from different fixes.
     */
    public double getLat() {
        return LocationManager.getInstance().getLat();
    }

    public double getLng() {
        return LocationManager.getInstance().getLng();
    }
}
