/*
 * One price option: int amounts for price and retail price, each paired with a display string,
 * plus a code.
 */
package com.braritor.model;

public class PriceInfo {
    /**
     * Primitive ints default to 0 when absent; the int and display fields are set separately, and
     * nothing here keeps them consistent.
     */
    private int price;
    private String displayPrice;
    private String code;
    private int retailPrice;
    private String displayRetailPrice;

    public int getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(int retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getDisplayRetailPrice() {
        return displayRetailPrice;
    }

    public void setDisplayRetailPrice(String displayRetailPrice) {
        this.displayRetailPrice = displayRetailPrice;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
