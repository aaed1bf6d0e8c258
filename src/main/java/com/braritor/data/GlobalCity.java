/*
 * Serializable record of one city, holding a numeric id, its name in several forms, its country,
 * its coordinates and an int scale. CityGroups lists these under each group key.
 */
package com.braritor.data;

import java.io.Serializable;

public class GlobalCity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds while the field
     * set stays compatible, so change it only when the old serialized form must be rejected.
     */
    private static final long serialVersionUID = 5210701406955871285L;

    private int id;
    private String city;
    private String country;
    /**
     * Latitude and longitude are plain doubles, and nothing here checks their range.
     */
    private double lat;
    private double lng;
    private String cityPinyin;
    private String cityEnglish;
    /**
     * The scale is stored as given, and its meaning is not defined here.
     */
    private int scale;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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

    public String getCityPinyin() {
        return cityPinyin;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }

    public String getCityEnglish() {
        return cityEnglish;
    }

    public void setCityEnglish(String cityEnglish) {
        this.cityEnglish = cityEnglish;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }
}
