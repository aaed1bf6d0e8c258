package com.braritor.bean;

/**
 * A must-play experience of a month (getMustTravelList): Type 1 a scenic spot, 5 food, 10 fun,
 * 15 shopping; IsExperience once the user has been there.
 */
public class Experience {
    public String Id;
    public String Title;
    public int Type;
    public String Cover;
    public boolean IsExperience;
    public boolean IsReview;
    public ExperiencePoint Point;
    private boolean IsLove;

    public boolean getIsLove() {
        return IsLove;
    }

    public void setIsLove(boolean isLove) {
        IsLove = isLove;
    }

    /** Where it is, as text. */
    public static class ExperiencePoint {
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
