/*
 * Latitude and longitude held as boxed Double, so null means unset; unboxing a null value throws.
 */
package com.braritor.model;

public class Coordinate {
    private Double lat;
    private Double lng;

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
