/*
 * Extends ScenicSpotDetail, so one parsed answer carries the spot's info, photos and Point
 * together with the lists and product counts declared here.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 景区/城市页（ScenicSpotNewActivity）的数据：景区详情，本月必玩清单，附近游玩，精选攻略，
 * 点评，各类产品数量
 */
public class PlayLocalTourData extends ScenicSpotDetail {
    public List<Experience> MustTravelList;
    public AttractionsList MustTravel;
    public List<SelectedRaiders> RaidersList;
    public List<Comment> CommentList;
    public int NewnessPlayCount;
    public int PreferentialCount;
    public int LineCount;
    public int HotelCount;
    public int FoodCount;
}
