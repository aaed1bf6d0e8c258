/*
 * Mutable bean for one hotel in a list: id, photo, name, facilities, distance, two prices and an
 * ActivityType, each with a plain getter and setter.
 */
package com.braritor.bean;

public class HotelGroup {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * price and retailPrice are both text, and the class never compares or parses them, so showing
     * a discount needs the caller to convert both.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String facilities;

    public String getFacilities() {
        return facilities;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    /**
     * distanceNew is a preformatted string, not a number, so it cannot be sorted numerically
     * without parsing.
     */
    private String distanceNew;

    public String getDistanceNew() {
        return distanceNew;
    }

    public void setDistanceNew(String distanceNew) {
        this.distanceNew = distanceNew;
    }

    private String retailPrice;

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    /**
     * The ActivityType is stored by reference and is null when unset.
     */
    private ActivityType activityType;

    public ActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(ActivityType activityType) {
        this.activityType = activityType;
    }
}
