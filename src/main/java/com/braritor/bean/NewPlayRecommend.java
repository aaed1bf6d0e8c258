/*
 * Mixes public fields with one private field, IsLove, reached through its accessors; its Point
 * keeps lat and lng as strings.
 */
package com.braritor.bean;

/**
 * 必玩推荐列表的一项
 */
public class NewPlayRecommend {
    public String Id;
    public String Title;
    public String Cover;
    public boolean IsExper;
    public RecommendPoint Point;
    private boolean IsLove;

    /**
     * Uses the get prefix on a boolean; setIsLove takes isLove and stores it in the capitalised
     * field.
     */
    public boolean getIsLove() {
        return IsLove;
    }

    public void setIsLove(boolean isLove) {
        IsLove = isLove;
    }

    /**
     * 坐标，服务器以文字给出
     */
    public static class RecommendPoint {
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
