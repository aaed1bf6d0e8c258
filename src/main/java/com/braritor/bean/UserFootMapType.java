/*
 * Plain holder for one place on the footprint map; lat and lng are doubles defaulting to 0.0, so
 * an unset place sits at 0,0 rather than being absent.
 */
package com.braritor.bean;

/**
 * 足迹地图上的一个地点（国家、城市等）：名称、坐标和去过的下级地点数
 */
public class UserFootMapType {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    /**
     * Reads 0 both when unset and when nothing below was visited.
     */
    private int childCount;

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }
}
