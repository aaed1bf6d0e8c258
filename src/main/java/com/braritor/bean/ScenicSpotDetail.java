/*
 * PlayLocalTourData extends this class, so TourDate, PhotoList and Point arrive in the same
 * answer. Point uses Points, whose lat and lng are strings.
 */
package com.braritor.bean;

import java.util.ArrayList;

/**
 * 景区详情：景区信息、照片、位置
 */
public class ScenicSpotDetail {
    public TourDateBean TourDate;
    public ArrayList<SpotPhoto> PhotoList;
    public Points Point;

    /**
     * 景区信息：简介、是否去过（足迹）、是否点评过、是否必游
     */
    public static class TourDateBean {
        public int Id;
        public String Name;
        public String Foreword;
        public boolean Footprint;
        public boolean IsReview;
        public boolean IsMustTravel;
    }
}
