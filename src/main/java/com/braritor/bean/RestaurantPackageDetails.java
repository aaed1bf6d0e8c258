/*
 * A smaller view of a restaurant package: name, price, ActivityType and a useCoupon flag, each
 * reached through a getter and setter pair.
 */
package com.braritor.bean;

public class RestaurantPackageDetails {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private ActivityType activityType;

    public ActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(ActivityType activityType) {
        this.activityType = activityType;
    }

    /**
     * A primitive boolean, so a missing key reads as false, exactly like an explicit false.
     */
    private boolean useCoupon;

    public boolean isUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }
}
