/*
 * Pairs a commodity id with a TransitTimes value named bookingDate, so the two times serialize as
 * a nested object under that key.
 */
package com.braritor.model;

public class CommodityBooking {
    private String commodityId;
    private TransitTimes bookingDate;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public TransitTimes getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(TransitTimes bookingDate) {
        this.bookingDate = bookingDate;
    }
}
