/*
 * Product entry whose id, title and price are all strings, so the price is neither parsed nor
 * checked here.
 */
package com.braritor.data;

public class ProductItem {
    /**
     * The fields are package-private, so code in the same package can read them without the
     * accessors.
     */
    String id;
    String title;
    String price;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
