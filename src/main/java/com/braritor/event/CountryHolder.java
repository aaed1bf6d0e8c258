/*
 * Read-only wrapper around one Country object, set by the constructor and returned by getCountry.
 */
package com.braritor.event;

import com.braritor.bean.Country;

public class CountryHolder {

    private Country country;

    public CountryHolder(Country country) {
        this.country = country;
    }

    public Country getCountry() {
        return country;
    }
    
}
