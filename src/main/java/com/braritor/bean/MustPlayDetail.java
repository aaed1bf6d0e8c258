/*
 * Public fields hold the item, the like count Zan and a Review, and the item nests its own
 * TravelPoint.
 */
package com.braritor.bean;

/**
 * 必玩详情：必玩条目、点赞数和评论
 */
public class MustPlayDetail {
    public MustTravelItem MustTravelItem;
    public int Zan;
    public Review ReviewList;

    public static class MustTravelItem {
        public String Id;
        public String Title;
        public String Cover;
        public String Content;
        public boolean IsLove;
        /**
         * Its type is the nested TravelPoint, not the game package's Point class.
         */
        public TravelPoint Point;
    }

    /**
     * 坐标，服务器以文字给出
     */
    public static class TravelPoint {
        /**
         * Kept as text, so a caller must parse lat and lng before using them as numbers.
         */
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
