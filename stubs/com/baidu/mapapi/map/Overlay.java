// Stand-in for the Baidu map SDK's Overlay, which can't be had: something put on a map.
package com.baidu.mapapi.map;

public abstract class Overlay {
    private boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
