package com.braritor.bean;

import java.util.List;

/**
 * A city's home page (getHomePage): adverts, must-play spots, new plays, lines, destinations of
 * the season, and whether the city has local audio tours (IsLocalVR).
 */
public class HomeData {
    public List<Advs> AdvList;
    public AttractionsList MustTravel;
    public List<NewnessPlay> AloneAHLinePageList;
    public List<Line> Line;
    public List<Destination> RecommendedSeasonDestinationList;
    public boolean IsLocalVR;
}
