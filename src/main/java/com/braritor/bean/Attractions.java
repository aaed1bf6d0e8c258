package com.braritor.bean;

/**
 * A must-play spot of a city on the home page.
 */
public class Attractions {
    private int id;
    private String name;
    private String foreword;
    private String newPic;
    private double lat;
    private double lng;
    private boolean IsRecommend;
    private boolean IsMapZip;
    private boolean IsExitesExperience;
    private Object activityInfo;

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

    public Object getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(Object activityInfo) {
        this.activityInfo = activityInfo;
    }
}
