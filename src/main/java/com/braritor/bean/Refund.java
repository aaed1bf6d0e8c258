package com.braritor.bean;

/**
 * One refund rule: cancelled so many days ahead, so many percent come back.
 */
public class Refund {
    private String day;
    private String percentage;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
