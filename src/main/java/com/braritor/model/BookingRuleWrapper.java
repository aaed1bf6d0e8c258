/*
 * Envelope that nests a CommodityBooking under the key bookingRule when serialized.
 */
package com.braritor.model;

public class BookingRuleWrapper {
    private CommodityBooking bookingRule;

    public CommodityBooking getBookingRule() {
        return bookingRule;
    }

    public void setBookingRule(CommodityBooking bookingRule) {
        this.bookingRule = bookingRule;
    }
}
