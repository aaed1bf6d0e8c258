/*
 * Base type carrying a single name, extended by CityItem and ProvinceItem.
 */
package com.braritor.data;

public class NamedItem {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
