/*
 * Holds the four strings a share uses (title, link, price and reduced price), each read and
 * written through its own getter and setter and null until set.
 */
package com.braritor.bean;

public class Share {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Named URL in capitals, so its accessors are getURL and setURL.
     */
    private String URL;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String reducedPrice;

    public String getReducedPrice() {
        return reducedPrice;
    }

    public void setReducedPrice(String reducedPrice) {
        this.reducedPrice = reducedPrice;
    }
}
