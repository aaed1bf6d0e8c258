/*
 * Read-only wrapper around one city ID string given to the constructor.
 */
package com.braritor.event;

public class CityIdHolder {
    private String cityId;

    public CityIdHolder(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }
    
    
}
