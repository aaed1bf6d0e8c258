package com.braritor.bean;

import java.util.List;

/**
 * The details of a guide service: its itinerary stops, setting out and back, and cautions.
 */
public class GuideDetail {
    public List<LineMark> lineMark;
    public String goBack;
    public String careful;
}
