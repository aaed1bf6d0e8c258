package com.braritor.bean;

import java.util.List;

/**
 * The must-play part of a city's home page: whether the city has a must-play list, whether it has
 * a detail page, and its spots.
 */
public class AttractionsList {
    public boolean HasMustTravel;
    public boolean HasDetail;
    public List<Attractions> List;
}
