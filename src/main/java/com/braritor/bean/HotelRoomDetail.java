/*
 * Mutable bean with plain accessors; prices is a list of per-timestamp entries held by reference,
 * so changes made through the getter alter this object.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 酒店房型详情 (GetHotelRoomDetails): the room's name, its nightly prices, how many a user may book,
 * whether the hotel must confirm a vacancy first, and its activity (coupons, full-minus).
 */
public class HotelRoomDetail {
    private String name;
    private boolean vacancyRoomConfirm;
    /**
     * maxNumber is not enforced by this class; callers that cap a booking must read and apply it
     * themselves, and it is 0 until set.
     */
    private int maxNumber;
    private ActivityType activityType;
    private List<Price> prices;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVacancyRoomConfirm() {
        return vacancyRoomConfirm;
    }

    public void setVacancyRoomConfirm(boolean vacancyRoomConfirm) {
        this.vacancyRoomConfirm = vacancyRoomConfirm;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public ActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(ActivityType activityType) {
        this.activityType = activityType;
    }

    public List<Price> getPrices() {
        return prices;
    }

    public void setPrices(List<Price> prices) {
        this.prices = prices;
    }

    /**
     * 某一晚的房价
     */
    public static class Price {
        /**
         * timeStamp keys each entry, but the list is neither sorted nor de-duplicated by it here.
         */
        private long timeStamp;
        /**
         * price is text, so a total over several nights needs each entry parsed first.
         */
        private String price;

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
