/*
 * Holds one latitude and longitude pair as two plain doubles with getters and setters; both start
 * at zero.
 */
package com.braritor.game.bean;

public class Point {

    private double Lat;
    private double Lng;

    public double getLat() {
        return Lat;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double Lng) {
        this.Lng = Lng;
    }
}
