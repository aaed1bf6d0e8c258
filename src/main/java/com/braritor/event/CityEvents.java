/*
 * Groups three static nested event types; only CityListUpdated carries data, a city name String
 * stored as given.
 */
package com.braritor.event;

/**
 * 城市列表的事件（旧版城市页 CityFragment 接收）
 */
public class CityEvents {

    /** 城市列表重置 */
    public static class CityListReset {
    }

    /** 城市列表更新：带上当前定位城市名 */
    public static class CityListUpdated {
        /**
         * Set once by the constructor and never reassigned; a null name is stored as is.
         */
        private String cityName;

        public CityListUpdated(String cityName) {
            this.cityName = cityName;
        }

        public String getCityName() {
            return cityName;
        }
    }

    /** 清除定位城市 */
    public static class CitySelectionCleared {
    }
}
