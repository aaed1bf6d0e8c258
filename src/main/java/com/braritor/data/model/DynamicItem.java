/*
 * One entry in the friends' activity feed, with the poster, the users who liked it, a popularity
 * count, pictures and a related scenic area. The item field carries a DatingItem for type 1
 * entries, but nothing here ties item to type, so readers should check type before using item.
 */
package com.braritor.data.model;

import java.util.List;

/**
 * 好友动态的一条
 */
public class DynamicItem {
    /**
     * 动态id
     */
    private String dynamicId;
    /**
     * 动态类型：1约伴，2~8其他动态
     */
    private int type;
    /**
     * Kept as given with no checks; it may be null.
     */
    private String title;
    /**
     * 发布时间
     */
    private String releaseDate;
    /**
     * 发布者
     */
    private UserSummary user;
    /**
     * 点赞的用户
     */
    private List<UserSummary> userPraise;
    /**
     * 人气
     */
    private int count;
    /**
     * 类型1的约伴
     */
    private DatingItem item;
    /**
     * 图片
     */
    private List<String> img;
    /**
     * 相关的景区
     */
    private TourDataInfo tourDataInfo;

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public UserSummary getUser() {
        return user;
    }

    public void setUser(UserSummary user) {
        this.user = user;
    }

    /**
     * Returned as held, so changing the list changes this entry's likers.
     */
    public List<UserSummary> getUserPraise() {
        return userPraise;
    }

    public void setUserPraise(List<UserSummary> userPraise) {
        this.userPraise = userPraise;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns item whatever the type is; the type check is left to the caller.
     */
    public DatingItem getItem() {
        return item;
    }

    public void setItem(DatingItem item) {
        this.item = item;
    }

    /**
     * Held by reference and null until set.
     */
    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    /**
     * Null until set.
     */
    public TourDataInfo getTourDataInfo() {
        return tourDataInfo;
    }

    public void setTourDataInfo(TourDataInfo tourDataInfo) {
        this.tourDataInfo = tourDataInfo;
    }
}
