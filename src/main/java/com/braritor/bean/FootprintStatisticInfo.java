/*
 * Mutable bean holding footprint totals as ints plus a list of per-country entries; the accessors
 * store and return values and the list reference without copying.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 足迹统计：去过的国家、城市数，旅行天数、年数和去过的国家
 */
public class FootprintStatisticInfo {

    private int countryCount;

    public int getCountryCount() {
        return countryCount;
    }

    public void setCountryCount(int countryCount) {
        this.countryCount = countryCount;
    }

    private int cityCount;

    public int getCityCount() {
        return cityCount;
    }

    public void setCityCount(int cityCount) {
        this.cityCount = cityCount;
    }

    /**
     * pointCount is a third counter beside countryCount and cityCount; every counter is 0 until
     * set, so an unfilled field reads as zero.
     */
    private int pointCount;

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    private int travelDay;

    public int getTravelDay() {
        return travelDay;
    }

    public void setTravelDay(int travelDay) {
        this.travelDay = travelDay;
    }

    private int travelYear;

    public int getTravelYear() {
        return travelYear;
    }

    public void setTravelYear(int travelYear) {
        this.travelYear = travelYear;
    }

    /**
     * The list is null until set, so callers must check before iterating; the getter returns the
     * stored list itself, so changes made through it alter this object.
     */
    private List<UserFootMapType> countryInfo;

    public List<UserFootMapType> getCountryInfo() {
        return countryInfo;
    }

    public void setCountryInfo(List<UserFootMapType> countryInfo) {
        this.countryInfo = countryInfo;
    }
}
