package com.braritor.bean;

import java.util.List;

/**
 * The booking notes of a guide service: price, booking, refunds (or a refund text) and use.
 */
public class GuideBookNote {
    public GuidePrice prices;
    public String appointment;
    public List<Refund> reFundList;
    public String instructions;
    public String usemethod;
}
