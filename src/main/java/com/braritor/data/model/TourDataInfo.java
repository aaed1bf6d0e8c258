/*
 * Plain holder for one trip location entry: an integer id, a text description and an integer type
 * code, each with a getter and setter. The ints read as 0 and the name as null until set.
 */
package com.braritor.data.model;

/**
 * 行程位置
 */
public class TourDataInfo {

    /**
     * 行程位置ID
     */
    private int locationId;

    /**
     * 行程内容
     */
    private String locationName;
    /**
     * 类型
     */
    private int scaleType;

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }
}
