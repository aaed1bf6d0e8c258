/*
 * Mutable bean for one visited place: an int id, a name, a cover and lastReview, all with plain
 * accessors and no logic.
 */
package com.braritor.bean;

/**
 * 足迹详情里去过的一个地点
 */
public class FootprintDetail {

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

    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * lastReview is kept as raw text; nothing here applies a format or parses a date, and it is
     * null until set.
     */
    private String lastReview;

    public String getLastReview() {
        return lastReview;
    }

    public void setLastReview(String lastReview) {
        this.lastReview = lastReview;
    }
}
