/*
 * One praise entry as a plain bean: the UserSummary who gave it, an int type and a date kept as a
 * String.
 */
package com.braritor.data.model;

public class PraiseRecord {
    private UserSummary user;
    private int praiseType;
    /**
     * Stored as given; nothing here parses or checks the date format.
     */
    private String praiseDate;

    public UserSummary getUser() {
        return user;
    }

    public void setUser(UserSummary user) {
        this.user = user;
    }

    public int getPraiseType() {
        return praiseType;
    }

    public void setPraiseType(int praiseType) {
        this.praiseType = praiseType;
    }

    public String getPraiseDate() {
        return praiseDate;
    }

    public void setPraiseDate(String praiseDate) {
        this.praiseDate = praiseDate;
    }
}
