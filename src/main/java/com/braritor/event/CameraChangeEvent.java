/*
 * Keeps the CameraPosition passed in, in a final field, and adds nothing else.
 */
package com.braritor.event;

import com.amap.api.maps.model.CameraPosition;

/**
 * 地图镜头移动结束。
 */
public class CameraChangeEvent {
    private final CameraPosition cameraPosition;

    public CameraChangeEvent(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
