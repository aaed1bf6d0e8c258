/*
 * Holds one ticket row: id, name, cover, price text, type labels, distance and activity type, plus
 * display flags. Each field is filled by its own setter, and the flags and tag change how the row
 * is marked, not which ticket it is.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 门票 of a place (GetAloneTourDataByTicketPage): a ticket row; hot, first and tag (a rank badge) are
 * set by the list.
 */
public class TicketAlone {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A boolean defaults to false, so a row is not marked first until setFirst(true) runs.
     */
    private boolean first;

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    /**
     * Independent of first; a row can be hot, first, both or neither.
     */
    private boolean hot;

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * An int, so it reads 0 until setTag is called.
     */
    private int tag;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stays null until setTypes runs, so a reader cannot assume an empty list.
     */
    private List<String> types;

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    /**
     * A double that defaults to 0.0 until set.
     */
    private double distance;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    private ActivityType activityType;

    public ActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(ActivityType activityType) {
        this.activityType = activityType;
    }
}
