// Stand-in for the Baidu Map SDK, which can't be had: something drawn on the map.
package com.baidu.mapapi.map;

public class Overlay {
    private boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
