/*
 * Keeps the last known BDLocation in memory and also as JSON in the app's default
 * SharedPreferences under LOCATION_KEY. getCurrentLocation returns the memory copy and, only while
 * that is null, parses the stored JSON and caches the result. setMyLocation updates both copies,
 * while setLocationInfo updates only the memory copy. getLat and getLng derive from
 * getCurrentLocation and return 0 when no location exists.
 */
package com.braritor.data;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.braritor.ARoadTourismAppLike;
import com.braritor.util.JsonUtils;

public class LocationManager {

    public static final String LOCATION_KEY = "location";
    private static LocationManager instance;
    private BDLocation location;

    public static LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;

    }

    public BDLocation getCurrentLocation() {
        // When the stored string is missing or empty, location stays null and the read is tried
        // again on the next call.
        if (location == null) {
            String locationJson = PreferenceManager
                    .getDefaultSharedPreferences(ARoadTourismAppLike.getInstance().getApplication())
                    .getString(LOCATION_KEY, null);
            if (!TextUtils.isEmpty(locationJson)) {
                location = JsonUtils.parseObject(locationJson, BDLocation.class
                );
            }

        }

        return location;
    }

    public void setMyLocation(BDLocation location) {
        // A null location is ignored, so neither copy is cleared by passing null.
        if (location != null) {
            setLocationInfo(location);

            // apply() writes in the background, and a read straight after still sees the new value
            // through the memory copy set just before.
            PreferenceManager
                    .getDefaultSharedPreferences(ARoadTourismAppLike.getInstance().getApplication()).edit()
                    .putString(LOCATION_KEY, JsonUtils.toJSONString(location))
                    .apply();

        }
    }

    public void setLocationInfo(BDLocation location) {
        this.location = location;
    }

    public double getLat() {
        BDLocation currentLocation = getCurrentLocation();
        // Returns 0 when no location is known, which a caller cannot tell apart from a real
        // latitude of 0.
        return currentLocation == null
                ? 0 : currentLocation
                .getLatitude();
    }

    public double getLng() {
        BDLocation currentLocation = getCurrentLocation();
        return currentLocation == null
                ? 0 : currentLocation
                .getLongitude();
    }

}
