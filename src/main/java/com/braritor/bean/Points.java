package com.braritor.bean;

/**
 * Coordinates handed to a list screen as "extra_data" JSON.
 */
public class Points {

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
}
