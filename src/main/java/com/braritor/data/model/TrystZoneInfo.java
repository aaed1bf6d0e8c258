/*
 * Groups what a personal dating space shows: a UserDetail2 profile, an album id, a joined flag, a
 * list of thumbnail picture strings and one DatingItem entry. It stores and hands back the
 * references as given.
 */
package com.braritor.data.model;

import java.util.List;

/**
 * 约玩空间
 */
public class TrystZoneInfo {
    private UserDetail2 userDetailInfo; //个人详情信息
    /**
     * A primitive int, so it reads as 0 when never set.
     */
    private int albumId; //相册专辑ID
    private boolean attend; //是否加入
    private List<String> picList; //个人相册缩略图
    private DatingItem datingListItem; //约玩列表项

    public UserDetail2 getUserDetailInfo() {
        return userDetailInfo;
    }

    public void setUserDetailInfo(UserDetail2 userDetailInfo) {
        this.userDetailInfo = userDetailInfo;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public boolean isAttend() {
        return attend;
    }

    public void setIsAttend(boolean attend) {
        this.attend = attend;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public DatingItem getDatingListItem() {
        return datingListItem;
    }

    public void setDatingListItem(DatingItem datingListItem) {
        this.datingListItem = datingListItem;
    }
}
