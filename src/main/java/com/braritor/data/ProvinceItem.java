/*
 * Named province holding its list of CityItem entries, exposed through getCity and setCity.
 */
package com.braritor.data;

import java.util.List;

public class ProvinceItem extends NamedItem {

    private List<CityItem> cities;

    public List<CityItem> getCity() {
        return cities;
    }

    public void setCity(List<CityItem> cities) {
        this.cities = cities;
    }
}
