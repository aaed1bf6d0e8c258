/*
 * One restaurant package: its name, price and retail price, an ActivityType, a validity window as
 * two long timestamps, usage and cancellation text, a package type, a remark, and a menu list. The
 * menu holds nested Menus entries, each with a name, a count and a price as strings. Every field
 * goes through a getter and setter pair.
 */
package com.braritor.bean;

import java.util.List;
public class RestaurantPackage {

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
     * startTimeStamp and endTimeStamp are longs that default to 0 when absent. A window check such
     * as start <= now <= end only holds if now is in the same unit as these values.
     */
    private long startTimeStamp;

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    private long endTimeStamp;

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    /**
     * Usage rules, like the cancellation rules below, come as free text strings.
     */
    private String use;

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    private String cancel;

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    /**
     * An int whose codes are not named here; it reads 0 when unset.
     */
    private int packageType;

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    /**
     * Null when the answer has no menu, so a list adapter must treat null as empty.
     */
    private List<Menus> menu;

    public List<Menus> getMenu() {
        return menu;
    }

    public void setMenu(List<Menus> menu) {
        this.menu = menu;
    }

    private String retailPrice;

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** One dish of a set menu. */
    public static class Menus {
        private String name;
        /**
         * count and price are strings, so a line total such as 2 x 38 = 76 needs both parsed
         * first.
         */
        private String count;
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
