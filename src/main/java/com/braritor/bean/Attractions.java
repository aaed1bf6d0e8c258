/*
 * Describes one must-play spot through plain getters and setters, with an optional nested bean for
 * an activity running there. The spot's place is held twice, as the doubles lat and lng and as the
 * text distance, and neither is derived from the other here, so setting one leaves the other
 * unchanged.
 */
package com.braritor.bean;

/**
 * A must-play spot of a city on the home page.
 */
public class Attractions {
    private int id;
    private String name;
    private String foreword;
    private String newPic;
    /**
     * Both coordinates read 0.0 when unset, so a missing position can't be told from one at 0, 0.
     */
    private double lat;
    private double lng;
    /**
     * The three flags read false when unset; their capitalised names give accessors such as
     * isIsRecommend and setIsRecommend.
     */
    private boolean IsRecommend;
    private boolean IsMapZip;
    private boolean IsExitesExperience;
    /**
     * Stays null when no activity is set, so callers must check it before reading its title.
     */
    private ActivityInfoBean activityInfo;
    private String distance;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getForeword() {
        return foreword;
    }

    public void setForeword(String foreword) {
        this.foreword = foreword;
    }

    public String getNewPic() {
        return newPic;
    }

    public void setNewPic(String newPic) {
        this.newPic = newPic;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public boolean isIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(boolean IsRecommend) {
        this.IsRecommend = IsRecommend;
    }

    public boolean isIsMapZip() {
        return IsMapZip;
    }

    public void setIsMapZip(boolean IsMapZip) {
        this.IsMapZip = IsMapZip;
    }

    public boolean isIsExitesExperience() {
        return IsExitesExperience;
    }

    public void setIsExitesExperience(boolean IsExitesExperience) {
        this.IsExitesExperience = IsExitesExperience;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public ActivityInfoBean getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfoBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * 景点正在进行的活动：标题、起止时间（毫秒，文字）
     */
    public static class ActivityInfoBean {
        private String title;
        /**
         * Both times are text, so comparing them needs parsing first; compared as strings, 999
         * would come after 1000 because 9 is greater than 1.
         */
        private String startTime;
        private String stopTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }
    }
}
