/*
 * A named region with a string id and a position; every field is a plain value, and lat and lng
 * read 0.0 until set.
 */
package com.braritor.bean.map;

public class Region {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Lat and lng are set separately, so a region with only one set carries one real coordinate
     * and one zero.
     */
    private double lat;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    private double lng;

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
