/*
 * Holds one Country passed to its constructor; it has the same members as CountryHolder.
 */
package com.braritor.event;

import com.braritor.bean.Country;

public class CountryRef {
    private Country country;


    public CountryRef(Country country) {
        this.country = country;
    }


    public Country getCountry() {
        return country;
    }
}
