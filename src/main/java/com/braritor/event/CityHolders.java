/*
 * Groups small city-related holder classes. Ping, Pong, CityRefreshHolder and LocationFailHolder
 * have no fields, so only their types carry meaning. CityLocationHolder wraps one GlobalCity,
 * which stays null when it is built with the no-argument constructor.
 */
package com.braritor.event;

import com.braritor.data.GlobalCity;

public class CityHolders {

    public static class Ping {
    }

    public static class CityLocationHolder {
        private GlobalCity cityLocation;

        public CityLocationHolder() {
        }

        public CityLocationHolder(GlobalCity cityLocation) {
            setCityLocation(cityLocation);
        }

        public GlobalCity getCityLocation() {
            return cityLocation;
        }

        public void setCityLocation(GlobalCity cityLocation) {
            this.cityLocation = cityLocation;
        }
    }

    public static class Pong {

    }

    public static class CityRefreshHolder {
    }

    public static class LocationFailHolder {
    }
}
