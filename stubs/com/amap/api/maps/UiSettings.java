// Stand-in for the AMap SDK's map controls: it keeps the switches callers set.
package com.amap.api.maps;

/**
 * Only setters exist here, with none of the SDK's readers, and a switch changes no control on
 * screen because nothing is drawn.
 */
public class UiSettings {
    boolean myLocationButtonEnabled = true;
    boolean tiltGesturesEnabled = true;
    boolean zoomControlsEnabled = true;
    boolean rotateGesturesEnabled = true;
    boolean scrollGesturesEnabled = true;
    boolean zoomGesturesEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
