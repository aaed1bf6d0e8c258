package com.braritor.bean;

/**
 * A scenic area a tour guide serves, with the guide level it asks for.
 */
public class TourGuideSpot {
    private String tourGuideLevelId;
    private String tourLocationName;

    public String getTourGuideLevelId() {
        return tourGuideLevelId;
    }

    public void setTourGuideLevelId(String tourGuideLevelId) {
        this.tourGuideLevelId = tourGuideLevelId;
    }

    public String getTourLocationName() {
        return tourLocationName;
    }

    public void setTourLocationName(String tourLocationName) {
        this.tourLocationName = tourLocationName;
    }
}
