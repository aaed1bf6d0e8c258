package com.braritor.bean;

/**
 * The price of a travel line on one day ("data" is the day, epoch millis).
 */
public class LinePrices {
    private long data;
    private float price;

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
