/*
 * Plain bean of one good with a photo, name, price and id, each a String with a getter and setter.
 * The fields sit beside their accessors.
 */
package com.braritor.bean;

/**
 * 商品: a good of a city, with its picture, name and price.
 */
public class Commodity {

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
     * The price is a String, so it must be parsed before any sum or comparison.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
