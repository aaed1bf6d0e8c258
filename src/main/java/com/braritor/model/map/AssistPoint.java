/*
 * A plain bean for one facility: setters fill it, getters read it back, and getPosition turns the
 * stored latitude and longitude into a map LatLng.
 */
package com.braritor.model.map;

import com.amap.api.maps.model.LatLng;

/**
 * 景区的配套设施(厕所、出入口、商店…)。
 */
public class AssistPoint {
    private String id;
    private String name;
    private String type;
    private String pic;
    private double lat;
    private double lng;
    /**
     * distance is only stored and returned; nothing in this class computes it.
     */
    private float distance;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * Builds a new LatLng on each call, so later setLat or setLng calls show up in the next result
     * but not in one already returned.
     */
    public LatLng getPosition() {
        return new LatLng(lat, lng);
    }
}
