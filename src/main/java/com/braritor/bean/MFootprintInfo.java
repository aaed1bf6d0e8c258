/*
 * Keeps four separate lists of UserFootMapType, one per level, each with its own getter and
 * setter. Nothing ties the lists together or checks them, so any one may be null or empty on its
 * own.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 足迹地图：去过的国家、省份、城市和地点
 */
public class MFootprintInfo {

    /**
     * Fields are declared next to their accessors rather than at the top; all four lists start
     * null until set.
     */
    private List<UserFootMapType> countryInfo;

    public List<UserFootMapType> getCountryInfo() {
        return countryInfo;
    }

    public void setCountryInfo(List<UserFootMapType> countryInfo) {
        this.countryInfo = countryInfo;
    }

    private List<UserFootMapType> cityInfo;

    public List<UserFootMapType> getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(List<UserFootMapType> cityInfo) {
        this.cityInfo = cityInfo;
    }

    private List<UserFootMapType> provinceInfo;

    public List<UserFootMapType> getProvinceInfo() {
        return provinceInfo;
    }

    public void setProvinceInfo(List<UserFootMapType> provinceInfo) {
        this.provinceInfo = provinceInfo;
    }

    private List<UserFootMapType> pointInfo;

    public List<UserFootMapType> getPointInfo() {
        return pointInfo;
    }

    public void setPointInfo(List<UserFootMapType> pointInfo) {
        this.pointInfo = pointInfo;
    }
}
