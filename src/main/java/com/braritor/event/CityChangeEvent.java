/*
 * Wraps one GlobalCity given at construction; no setter exists to replace it.
 */
package com.braritor.event;

import com.braritor.data.GlobalCity;

/**
 * 切换城市：新选的城市
 */
public class CityChangeEvent {
    private GlobalCity city;

    public CityChangeEvent(GlobalCity city) {
        this.city = city;
    }

    public GlobalCity getCity() {
        return city;
    }
}
