package com.braritor.store;

import android.content.Context;

import com.braritor.manager.CityManager;

/**
 * The current city, as the older screens ask for it; kept by CityManager.
 */
public class CityStore {
    private static final CityStore instance = new CityStore();

    public static CityStore getInstance(Context context) {
        return instance;
    }

    public int getCityId() {
        return CityManager.getInstance().getDefaultCityId();
    }

    public String getCityName() {
        return CityManager.getInstance().getDefaultCityName();
    }
}
