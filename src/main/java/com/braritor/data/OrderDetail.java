/*
 * Groups one CommodityInfo with the list of BookingActivity entries stored as ticketPriceInfo;
 * both are held by reference and stay null until set.
 */
package com.braritor.data;

import com.braritor.model.BookingActivity;

import java.util.List;

public class OrderDetail {
    private CommodityInfo commodity;
    private List<BookingActivity> ticketPriceInfo;

    public CommodityInfo getCommodity() {
        return commodity;
    }

    public void setCommodity(CommodityInfo commodity) {
        this.commodity = commodity;
    }

    public List<BookingActivity> getTicketPriceInfo() {
        return ticketPriceInfo;
    }

    public void setTicketPriceInfo(List<BookingActivity> ticketPriceInfo) {
        this.ticketPriceInfo = ticketPriceInfo;
    }
}
