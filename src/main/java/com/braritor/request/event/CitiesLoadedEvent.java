/*
 * Carries the city list result in plain fields: RequestManager sets either errorCode 1 with cities
 * left null, or the cities with errorCode left at 0.
 */
package com.braritor.request.event;

import com.braritor.bean.City;

import java.util.List;

/**
 * 城市列表加载完成：errorCode > 0 表示失败
 */
public class CitiesLoadedEvent {

    private int errorCode;
    private List<City> cities;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
