/*
 * Read-only wrapper around one GlobalCity, set by the constructor and returned by getCity.
 */
package com.braritor.event;

import com.braritor.data.GlobalCity;

public class CityHolder {
    private GlobalCity city;

    public CityHolder(GlobalCity city) {
        this.city = city;
    }

    public GlobalCity getCity() {
        return city;
    }
}
