package com.braritor.bean;

import java.util.List;

/**
 * 足迹地图：去过的国家和城市
 */
public class MFootprintInfo {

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
}
