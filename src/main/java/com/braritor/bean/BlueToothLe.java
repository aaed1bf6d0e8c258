/*
 * Holds a list of beacon mappings, each tying a beacon major id to a location id. It has plain
 * accessors and no lookup logic.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 景区的蓝牙信标：信标major id对应的景点。
 */
public class BlueToothLe {

    private List<LocationInfo> location;

    public List<LocationInfo> getLocation() {
        return location;
    }

    public void setLocation(List<LocationInfo> location) {
        this.location = location;
    }

    /**
     * One mapping. Both ids are primitive ints, so an absent value reads as 0, and a lookup by
     * major id is left to callers.
     */
    public static class LocationInfo {

        private int majorId;
        private int locationId;

        public int getMajorId() {
            return majorId;
        }

        public void setMajorId(int majorId) {
            this.majorId = majorId;
        }

        public int getLocationId() {
            return locationId;
        }

        public void setLocationId(int locationId) {
            this.locationId = locationId;
        }
    }
}
