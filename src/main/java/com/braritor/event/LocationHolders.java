/*
 * Two classes that each wrap one GlobalCity with a getter and a setter. LocationHolder and
 * CityLocation have identical members, so only their types differ. Both have a no-argument
 * constructor that leaves the location null and a second constructor that stores it through the
 * setter.
 */
package com.braritor.event;

import com.braritor.data.GlobalCity;

public class LocationHolders {

    public static class LocationHolder {
        private GlobalCity location;

        public LocationHolder() {
        }

        public LocationHolder(GlobalCity location) {
            setLocation(location);
        }

        public GlobalCity getLocation() {
            return location;
        }

        public void setLocation(GlobalCity location) {
            this.location = location;
        }
    }

    public static class CityLocation {
        private GlobalCity location;

        public CityLocation() {
        }

        public CityLocation(GlobalCity location) {
            setLocation(location);
        }

        public GlobalCity getLocation() {
            return location;
        }

        public void setLocation(GlobalCity location) {
            this.location = location;
        }
    }

}
