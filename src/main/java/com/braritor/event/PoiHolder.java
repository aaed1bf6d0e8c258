/*
 * Mutable holder for one POI string, which is null until setPoi is called.
 */
package com.braritor.event;

/**
 * 地点信息
 */
public class PoiHolder {
    //POI
    private String poi;

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }
}
