package com.braritor.bean;

import java.util.List;

/**
 * The booking notes of a novel play: prices, booking, refunds (or a refund text) and use.
 */
public class BookingNotes {
    public PriceSet prices;
    public String appointment;
    public List<Refund> reFundList;
    public String instructions;
    public String usemethod;
}
