// Stand-in for the Baidu Map SDK, which can't be had: the gestures and controls of a map; they are only kept.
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
}
