package com.braritor.bean;

import java.util.List;

/**
 * A tour guide search filter (tourGuideSearch gives the city's filters, tourGuideList takes the
 * chosen ones): its type and the chosen tags.
 */
public class TourGuideSearchTag {
    public String Type;
    public List<SearchTag> Tags;
}
