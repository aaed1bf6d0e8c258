/*
 * Collects what a user's profile shows as a plain bean: a UserDetail2, a picture list, a url,
 * several int flags, two aboriginal booleans, a join url and a DatingItem. Every field has a
 * getter and setter that store and return it as is, with no checks or defaults beyond Java's.
 * UserZone extends this class and adds no fields.
 */
package com.braritor.data.model;

import java.util.List;

public class UserProfile {

    private UserDetail2 userDetail;

    public UserDetail2 getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetail2 userDetail) {
        this.userDetail = userDetail;
    }

    /**
     * An int, not a boolean; this class gives its values no meaning, so any test of it is made by
     * whoever reads it.
     */
    private int haveMessage;

    public int getHaveMessage() {
        return haveMessage;
    }

    public void setHaveMessage(int haveMessage) {
        this.haveMessage = haveMessage;
    }

    /**
     * Null until set; the getter returns the stored list itself, so a caller's changes to it show
     * up in this object.
     */
    private List<String> picList;

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    private String pointUrl;

    public String getPointUrl() {
        return pointUrl;
    }

    public void setPointUrl(String pointUrl) {
        this.pointUrl = pointUrl;
    }

    private int haveDynamic;

    public int getHaveDynamic() {
        return haveDynamic;
    }

    public void setHaveDynamic(int haveDynamic) {
        this.haveDynamic = haveDynamic;
    }

    /**
     * Like haveMessage, an int whose values this class does not interpret.
     */
    private int haveVister;

    public int getHaveVister() {
        return haveVister;
    }

    public void setHaveVister(int haveVister) {
        this.haveVister = haveVister;
    }

    private int haveFans;

    public int getHaveFans() {
        return haveFans;
    }

    public void setHaveFans(int haveFans) {
        this.haveFans = haveFans;
    }

    /**
     * Read through getIsAboriginal, while aboriginalLocked below uses the isX accessor form.
     */
    private boolean isAboriginal;

    public boolean getIsAboriginal() {
        return isAboriginal;
    }

    public void setIsAboriginal(boolean isAboriginal) {
        this.isAboriginal = isAboriginal;
    }

    private String joinAboriginalUrl;

    public String getJoinAboriginalUrl() {
        return joinAboriginalUrl;
    }

    public void setJoinAboriginalUrl(String joinAboriginalUrl) {
        this.joinAboriginalUrl = joinAboriginalUrl;
    }

    private boolean aboriginalLocked;

    public boolean isAboriginalLocked() {
        return aboriginalLocked;
    }

    public void setAboriginalLocked(boolean aboriginalLocked) {
        this.aboriginalLocked = aboriginalLocked;
    }

    private DatingItem datingListItem;

    public DatingItem getDatingListItem() {
        return datingListItem;
    }

    public void setDatingListItem(DatingItem datingListItem) {
        this.datingListItem = datingListItem;
    }
}
