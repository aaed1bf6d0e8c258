// Stand-in for the Baidu location SDK's LocationClient, which can't be had. There is no location
// service here: the client keeps its listeners and options, start() and stop() change nothing a
// caller can see, no fix is ever delivered, and getLastKnownLocation() returns null.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;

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
    }

    public void stop() {
    }

    public BDLocation getLastKnownLocation() {
        return null;
    }
}
