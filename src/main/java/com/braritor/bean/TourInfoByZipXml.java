/*
 * Holds a map view's setup: a center point as lat and lng strings, the zoom range, and two map
 * data lists, AiderListByZipMap and DataListByZipMap. Coordinates are strings while the zooms are
 * floats, so lat and lng need parsing before any numeric use.
 */
package com.braritor.bean;

public class TourInfoByZipXml {

    private String lat;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    private String lng;

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * maxZoom and minZoom both default to 0.0f; nothing here checks that minZoom stays at or below
     * maxZoom.
     */
    private float maxZoom;

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    private float minZoom;

    public float getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    private com.braritor.bean.AiderListByZipMap aiderListByZipMap;

    public com.braritor.bean.AiderListByZipMap getAiderListByZipMap() {
        return aiderListByZipMap;
    }

    public void setAiderListByZipMap(com.braritor.bean.AiderListByZipMap aiderListByZipMap) {
        this.aiderListByZipMap = aiderListByZipMap;
    }

    private com.braritor.bean.DataListByZipMap dataListByZipMap;

    public com.braritor.bean.DataListByZipMap getDataListByZipMap() {
        return dataListByZipMap;
    }

    public void setDataListByZipMap(com.braritor.bean.DataListByZipMap dataListByZipMap) {
        this.dataListByZipMap = dataListByZipMap;
    }
}
