/*
 * Holds the pieces of one dating detail view: the dating contact record, the users listed as
 * visitors, a Review value for comments, and a list of ScaleItem locations. It only stores and
 * returns the references it is given, so each field, lists included, stays null until its setter
 * is called.
 */
package com.braritor.data.model;

import com.braritor.bean.Review;

import java.util.List;

/**
 * 结伴详情 DatingDetailInfo
 */
public class DatingDetailInfo {
    private DatingContact datingDetail; //约玩信息
    private List<UserSummary> visiter; //约玩用户信息
    private Review reviewList; //评论列表
    private List<ScaleItem> locationList; //地理位置列表

    public DatingContact getDatingDetail() {
        return datingDetail;
    }

    public void setDatingDetail(DatingContact datingDetail) {
        this.datingDetail = datingDetail;
    }

    public List<UserSummary> getVisiter() {
        return visiter;
    }

    public void setVisiter(List<UserSummary> visiter) {
        this.visiter = visiter;
    }

    public Review getReviewList() {
        return reviewList;
    }

    public void setReviewList(Review reviewList) {
        this.reviewList = reviewList;
    }

    public List<ScaleItem> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<ScaleItem> locationList) {
        this.locationList = locationList;
    }
}
