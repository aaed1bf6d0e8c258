/*
 * Holds the name, amount and coupon amount of a paid order, each a string with its own getter and
 * setter.
 */
package com.braritor.bean;

public class OrderPaySuccess {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Kept apart from amount; nothing here subtracts one from the other.
     */
    private String couponAmount;

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }
}
