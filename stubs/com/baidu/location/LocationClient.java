// Stand-in for the Baidu location SDK's LocationClient, which can't be had. There is no Baidu
// location service here: the client keeps its listeners and options, and start() hands each listener
// the device's own fix, as the SDK would locate the device: the last known location of the device's
// GPS, else its network provider (android.location.LocationManager), once per start(), unconverted
// (its position, accuracy and bearing).
// A device that knows no location (the Robolectric device until a test gives it one) gives no fix:
// nothing is delivered and getLastKnownLocation() returns null. stop() changes nothing a caller can see.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private BDLocation lastLocation;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (fix == null) {
            return;
        }
        BDLocation location = new BDLocation();
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setRadius(fix.getAccuracy());
        location.setDirection(fix.getBearing());
        lastLocation = location;
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    public void stop() {
    }

    public BDLocation getLastKnownLocation() {
        return lastLocation;
    }
}
