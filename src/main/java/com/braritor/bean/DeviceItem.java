/*
 * Mutable holder pairing a facility's id, name and type with float base coordinates and a
 * MapMarker; the accessors only store and return values and references.
 */
package com.braritor.bean;

import com.braritor.data.map.MapMarker;

/**
 * 室内导览图上的一个设施。
 */
public class DeviceItem {

    private String id;
    private String name;
    private String type;
    /**
     * Unlike Device, the base position is held as float, so it can be used in arithmetic without
     * parsing; it is 0 until set.
     */
    private float baseX;
    private float baseY;
    /**
     * The MapMarker reference is kept as given, and getDevice returns that same object.
     */
    private MapMarker device;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getBaseX() {
        return baseX;
    }

    public void setBaseX(float baseX) {
        this.baseX = baseX;
    }

    public float getBaseY() {
        return baseY;
    }

    public void setBaseY(float baseY) {
        this.baseY = baseY;
    }

    public MapMarker getDevice() {
        return device;
    }

    public void setDevice(MapMarker device) {
        this.device = device;
    }
}
