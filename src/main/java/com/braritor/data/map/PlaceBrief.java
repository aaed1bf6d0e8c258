/*
 * A named area with a string id and coordinates, all plain values; lat and lng read 0.0 until set,
 * so an unset area sits at 0,0.
 */
package com.braritor.data.map;

/**
 * 景区里的一个区域（地图上的区域名）。
 */
public class PlaceBrief {

    /**
     * Stored as given; nothing here checks that it is unique or non-null.
     */
    private String id;
    private String name;
    private double lat;
    private double lng;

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

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
