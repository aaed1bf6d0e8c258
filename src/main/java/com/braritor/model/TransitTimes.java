/*
 * Holds eta and etd as raw strings behind upper-case ETA and ETD accessors; CommodityBooking uses
 * it as bookingDate.
 */
package com.braritor.model;

public class TransitTimes {
    private String eta;
    private String etd;

    public String getETA() {
        return eta;
    }

    public void setETA(String eta) {
        this.eta = eta;
    }

    public String getETD() {
        return etd;
    }

    public void setETD(String etd) {
        this.etd = etd;
    }
}
