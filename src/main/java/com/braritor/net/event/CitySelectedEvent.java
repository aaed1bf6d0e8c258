package com.braritor.net.event;

import com.braritor.data.GlobalCity;

/**
 * A city was picked in the city list.
 */
public class CitySelectedEvent {
    private GlobalCity city;

    public CitySelectedEvent(GlobalCity city) {
        this.city = city;
    }

    public GlobalCity getCity() {
        return city;
    }
}
