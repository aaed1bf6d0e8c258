/*
 * Its TourDateBean is separate from ScenicSpotDetail's and has fewer fields, so the two cannot
 * stand in for each other.
 */
package com.braritor.bean;

/**
 * 景区（新版）详情：景区的基本信息
 */
public class ScenicNewSpot {
    public TourDateBean TourDate;

    /**
     * 景区信息：是否去过（足迹）、是否点评过
     */
    public static class TourDateBean {
        public int Id;
        public String Name;
        public boolean Footprint;
        public boolean IsReview;
    }
}
