/*
 * Holds one coupon as a plain bean: an id, a title, two int amounts, start and end times and a
 * status. Each field sits behind an accessor with no checks or logic.
 */
package com.braritor.bean;

/**
 * A coupon of the user: discountAmounts off an order of at least useAmounts.
 */
public class Coupon {
    private String id;
    /**
     * discountAmounts and useAmounts are primitive ints. Nothing here checks that an order reaches
     * useAmounts or that the discount fits within it.
     */
    private int discountAmounts;
    private int useAmounts;
    /**
     * Both times are Strings as received. Nothing here parses them or compares them with the
     * current time.
     */
    private String startTime;
    private String endTime;
    private String title;
    /**
     * status is a bare int, and this class defines no constants for its values.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDiscountAmounts() {
        return discountAmounts;
    }

    public void setDiscountAmounts(int discountAmounts) {
        this.discountAmounts = discountAmounts;
    }

    public int getUseAmounts() {
        return useAmounts;
    }

    public void setUseAmounts(int useAmounts) {
        this.useAmounts = useAmounts;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
