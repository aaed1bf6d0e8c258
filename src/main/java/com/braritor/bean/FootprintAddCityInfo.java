/*
 * Mutable bean holding one city's id, its name and a visited flag, with plain accessors and no
 * validation.
 */
package com.braritor.bean;

/**
 * 添加足迹时一个国家里的城市：是否去过
 */
public class FootprintAddCityInfo {

    private int locationId;

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    private String locationName;

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    private boolean isBeen;

    /**
     * The accessors are named isIsBeen and setIsBeen after the field, and callers must use these
     * exact names; the flag is false until set.
     */
    public boolean isIsBeen() {
        return isBeen;
    }

    public void setIsBeen(boolean isBeen) {
        this.isBeen = isBeen;
    }
}
