/*
 * Data holder for one bookable activity, bound to JSON through its getters and setters. It carries
 * an id, a name, a coupon flag, per-date prices, description tags, an activity type, and a minimum
 * and maximum number with a remark.
 */
package com.braritor.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.braritor.bean.ActivityType;

import java.util.List;

public class BookingActivity {
    private String id;
    private String name;
    private boolean useCoupon;
    private List<DailyPrice> prices;
    private ActivityType activityType;
    private List<TextTag> description;
    /**
     * Both counts are primitive ints and default to 0 when the JSON omits them, so 0 may mean
     * absent rather than a real limit.
     */
    private int maxNumber;
    private int minNumber;
    private String minRemark;

    public String getMinRemark() {
        return minRemark;
    }

    public void setMinRemark(String minRemark) {
        this.minRemark = minRemark;
    }

    public int getMinNumber() {
        return minNumber;
    }

    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public List<TextTag> getDescription() {
        return description;
    }

    public void setDescription(List<TextTag> description) {
        this.description = description;
    }

    public ActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(ActivityType activityType) {
        this.activityType = activityType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    /**
     * Bean-style mappers derive the property name from the accessor name, so renaming
     * setIsUseCoupon or isUseCoupon changes which JSON key each binds.
     */
    public void setIsUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }

    /**
     * Annotated on both getter and setter, so the list reads from and writes to the JSON key
     * "Price" instead of "prices".
     */
    @JSONField(name = "Price")
    public List<DailyPrice> getPrices() {
        return prices;
    }

    @JSONField(name = "Price")
    public void setPrices(List<DailyPrice> prices) {
        this.prices = prices;
    }
}
