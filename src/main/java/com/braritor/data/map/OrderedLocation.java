/*
 * Pairs a location id with its place in a route.
 */
package com.braritor.data.map;

/**
 * 路线里的一个景点和它的顺序。
 */
public class OrderedLocation {

    private String locationId;
    /**
     * A boxed Integer, so it may be null; code sorting on it must handle null before unboxing.
     */
    private Integer orderIndex;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }
}
