/*
 * Keeps a line id, photo URL, title, price, retail price, distance and tag list as plain fields
 * behind getters and setters. The prices and the distance are strings, not numbers.
 */
package com.braritor.bean;

import java.util.List;

/**
 * Another guide service or novel play shown where the city has no local guide.
 */
public class OtherServiceAndPlayBean {
    /**
     * The bean itself does not record whether the row is a service or a play.
     */
    private String lineId;
    private String linePhotoUrl;
    private String title;
    private String price;
    private String retailPrice;
    private String distance;
    /**
     * Null until set, and getTag returns the stored list itself, so edits a caller makes to it
     * change this bean.
     */
    private List<String> tag;

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLinePhotoUrl() {
        return linePhotoUrl;
    }

    public void setLinePhotoUrl(String linePhotoUrl) {
        this.linePhotoUrl = linePhotoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
