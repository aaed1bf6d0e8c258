/*
 * One date's price entry: the date, price and retail price as raw strings, plus an int quantity.
 */
package com.braritor.model;

public class DailyPrice {
    private String date;
    private String price;
    private String retailPrice;
    /**
     * Spelled quentity, as are its accessors, so the mapper key follows that spelling; it defaults
     * to 0 when absent.
     */
    private int quentity;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public int getQuentity() {
        return quentity;
    }

    public void setQuentity(int quentity) {
        this.quentity = quentity;
    }
}
