/*
 * A list entry for one new play: id, photo, title, two prices, a distance and tags. Each is a
 * plain field behind a getter and setter.
 */
package com.braritor.bean;

import java.util.List;
public class NewnessPlay {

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

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Both prices are strings taken as given; nothing here formats or compares them.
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

    /**
     * The distance is text, not a number, so it cannot be sorted numerically without parsing.
     */
    private String distanceNew;

    public String getDistanceNew() {
        return distanceNew;
    }

    public void setDistanceNew(String distanceNew) {
        this.distanceNew = distanceNew;
    }

    /**
     * Null until set, and the getter returns the stored list itself.
     */
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
