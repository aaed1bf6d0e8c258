/*
 * Common base for user records, extended by Contact and UserDetail2: id, name, photo and
 * background references, sex code and age level, praise count, relationship and status flags,
 * phone number and a distance string. Boolean flags are read through is-prefixed getters; five of
 * the six setters are setIs-prefixed, while identityCardVerify uses setIdentityCardVerify. All
 * fields start at Java defaults, meaning null strings, 0 ints and false flags, until a setter
 * runs.
 */
package com.braritor.data.model;

public class UserSummary {
    private String userId;
    private String userName;
    private String userPhoto;
    private boolean headValidate;
    /**
     * A plain int with no range check; an unset value reads as 0.
     */
    private int userSex;
    private String userAgeLevel;
    private String userBackground;
    /**
     * Not tied to any other state; to change the count a caller must compute the new total and set
     * it.
     */
    private int praiseCount;
    private boolean attention;
    private boolean townee;
    private boolean tourStar;
    private boolean identityCardVerify;

    private String phoneNum;
    /**
     * Held as text, so callers get back whatever form was stored; no unit or number is derived
     * here.
     */
    private String distance;
    private boolean talentArena;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public boolean isHeadValidate() {
        return headValidate;
    }

    public void setIsHeadValidate(boolean headValidate) {
        this.headValidate = headValidate;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getUserAgeLevel() {
        return userAgeLevel;
    }

    public void setUserAgeLevel(String userAgeLevel) {
        this.userAgeLevel = userAgeLevel;
    }

    public String getUserBackground() {
        return userBackground;
    }

    public void setUserBackground(String userBackground) {
        this.userBackground = userBackground;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setIsAttention(boolean attention) {
        this.attention = attention;
    }

    public boolean isTownee() {
        return townee;
    }

    public void setIsTownee(boolean townee) {
        this.townee = townee;
    }

    public boolean isTourStar() {
        return tourStar;
    }

    public void setIsTourStar(boolean tourStar) {
        this.tourStar = tourStar;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isIdentityCardVerify() {
        return identityCardVerify;
    }

    /**
     * Unlike the other flag setters, this one has no Is in its name.
     */
    public void setIdentityCardVerify(boolean identityCardVerify) {
        this.identityCardVerify = identityCardVerify;
    }

    public boolean isTalentArena() {
        return talentArena;
    }

    public void setIsTalentArena(boolean talentArena) {
        this.talentArena = talentArena;
    }
}
