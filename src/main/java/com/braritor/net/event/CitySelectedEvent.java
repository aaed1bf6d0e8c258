package com.braritor.net.event;

import com.braritor.data.GlobalCity;

/**
 * A city picked on the city screen opened as a picker (with "default_city_request"): the caller
 * takes it instead of the app's current city.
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
