/*
 * Summarises one spot's guides through plain getters and setters, with each field declared just
 * above its pair.
 */
package com.braritor.bean;

/**
 * 景点的导游（按景点汇总：景点名、照片、价格、导游人数）
 */
public class AttractionGuideList {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String locationName;

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Text kept as given; parse it before comparing prices.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * An int, so an unset count reads 0 and looks the same as a spot with no guides.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
