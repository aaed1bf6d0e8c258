/*
 * Holds a name, a cover and a price for one linked must-play offer, each a string behind a getter
 * and setter.
 */
package com.braritor.bean;

public class MustPlayLink {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Price is text kept as given; it is never parsed here.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
