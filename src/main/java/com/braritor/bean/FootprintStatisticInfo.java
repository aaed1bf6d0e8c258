package com.braritor.bean;

import java.util.List;

public class FootprintStatisticInfo {
    private int cityCount;
    private int countryCount;
    private List<UserFootMapType> countryInfo;

    public int getCityCount() {
        return cityCount;
    }

    public void setCityCount(int cityCount) {
        this.cityCount = cityCount;
    }

    public int getCountryCount() {
        return countryCount;
    }

    public void setCountryCount(int countryCount) {
        this.countryCount = countryCount;
    }

    public List<UserFootMapType> getCountryInfo() {
        return countryInfo;
    }

    public void setCountryInfo(List<UserFootMapType> countryInfo) {
        this.countryInfo = countryInfo;
    }
}
