/*
 * Plain bean of the star-ranking numbers: int, boolean and String fields, each with a getter and
 * setter that store and return the value unchanged.
 */
package com.braritor.data.model;

/**
 * 我的明星排名：人气与成为明星的门槛
 */
public class UserStatistics {
    /**
     * 性别：1男
     */
    private int sex;
    /**
     * Kept as given; nothing here checks its form or supplies a default.
     */
    private String userPhoto;
    /**
     * 是否已是明星
     */
    private boolean star;
    /**
     * 成为明星的人气值
     */
    private int starValue;
    /**
     * 当前人气值
     */
    private int currentStarRankValue;
    /**
     * Two day counts, each with its own value (firstDays with firstDaysValue, secondDays with
     * secondDaysValue); this class keeps the four as independent ints.
     */
    private int firstDays;
    private int firstDaysValue;
    private int secondDays;
    private int secondDaysValue;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public boolean isStar() {
        return star;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    public int getStarValue() {
        return starValue;
    }

    public void setStarValue(int starValue) {
        this.starValue = starValue;
    }

    /**
     * No code here compares this with starValue or sets star when the threshold is reached; any
     * such comparison must be made from both getters.
     */
    public int getCurrentStarRankValue() {
        return currentStarRankValue;
    }

    public void setCurrentStarRankValue(int currentStarRankValue) {
        this.currentStarRankValue = currentStarRankValue;
    }

    public int getFirstDays() {
        return firstDays;
    }

    public void setFirstDays(int firstDays) {
        this.firstDays = firstDays;
    }

    public int getFirstDaysValue() {
        return firstDaysValue;
    }

    public void setFirstDaysValue(int firstDaysValue) {
        this.firstDaysValue = firstDaysValue;
    }

    public int getSecondDays() {
        return secondDays;
    }

    public void setSecondDays(int secondDays) {
        this.secondDays = secondDays;
    }

    public int getSecondDaysValue() {
        return secondDaysValue;
    }

    public void setSecondDaysValue(int secondDaysValue) {
        this.secondDaysValue = secondDaysValue;
    }
}
