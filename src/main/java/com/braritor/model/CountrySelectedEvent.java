package com.braritor.model;

import com.braritor.bean.Country;

/**
 * A country picked for a phone's calling code, as the older order screen takes it.
 */
public class CountrySelectedEvent {
    private Country country;

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }
}
