/*
 * One dating listing: its type, id, counts of comments and views, the poster's summary, a time
 * description, content, publish date, address and pictures, plus two flags. Every field is a plain
 * value stored by its setter; nothing here computes or checks any of them, so the counts can be
 * any int and the strings and list may be null.
 */
package com.braritor.data.model;

import java.util.List;

public class DatingItem {
    /**
     * A bare int code read as given; 0 when unset.
     */
    private int datingType;
    private String id;
    /**
     * The field name keeps its spelling as it stands, and the getter and setter follow it, so
     * renaming the field means renaming both accessors too.
     */
    private int conmentCount;
    private int viewCount;
    private UserSummary userSummary;
    private String datingTimeDesc;
    private String datingContent;
    /**
     * Held as text with no parsing, so ordering listings by date needs the string parsed first.
     */
    private String datingPublishDate;
    /**
     * Defaults to false until set.
     */
    private boolean nearVisible;
    /**
     * Defaults to false, so a listing reads as not expired until told otherwise.
     */
    private boolean expire;
    private String address;
    /**
     * Held by reference and null until set; an empty list and a missing one are different states.
     */
    private List<String> picList;

    public int getDatingType() {
        return datingType;
    }

    public void setDatingType(int datingType) {
        this.datingType = datingType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getConmentCount() {
        return conmentCount;
    }

    public void setConmentCount(int conmentCount) {
        this.conmentCount = conmentCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public UserSummary getUserSummary() {
        return userSummary;
    }

    public void setUserSummary(UserSummary userSummary) {
        this.userSummary = userSummary;
    }

    public String getDatingTimeDesc() {
        return datingTimeDesc;
    }

    public void setDatingTimeDesc(String datingTimeDesc) {
        this.datingTimeDesc = datingTimeDesc;
    }

    public String getDatingContent() {
        return datingContent;
    }

    public void setDatingContent(String datingContent) {
        this.datingContent = datingContent;
    }

    public String getDatingPublishDate() {
        return datingPublishDate;
    }

    public void setDatingPublishDate(String datingPublishDate) {
        this.datingPublishDate = datingPublishDate;
    }

    public boolean isNearVisible() {
        return nearVisible;
    }

    public void setNearVisible(boolean nearVisible) {
        this.nearVisible = nearVisible;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
