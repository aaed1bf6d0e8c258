// Stand-in for the Baidu map SDK's UiSettings, which can't be had: keeps the switches it is given.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean gesturesEnabled = true;
    private boolean compassEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }
}
