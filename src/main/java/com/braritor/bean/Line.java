/*
 * Mutable bean for one travel line: id, a first flag, photo, groupType, name, two text prices, an
 * ActivityType and a list of tourType strings, with plain accessors and no logic.
 */
package com.braritor.bean;

import java.util.List;
public class Line {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Nothing here sets first, and it is false until set.
     */
    private boolean first;

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    private String groupType;

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * price and retailPrice are text and are never compared or parsed here.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String retailPrice;

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    private ActivityType activityType;

    public ActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(ActivityType activityType) {
        this.activityType = activityType;
    }

    /**
     * tourType is held by reference and is null until set, so callers must check it before
     * iterating.
     */
    private List<String> tourType;

    public List<String> getTourType() {
        return tourType;
    }

    public void setTourType(List<String> tourType) {
        this.tourType = tourType;
    }
}
