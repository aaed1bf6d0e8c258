/*
 * Describes one location a guide can serve: its name, a level id, a photo and a list of
 * TourGuideLevel entries. Each TourGuideLevel holds only a price string, so the level list and the
 * single level id are kept separately.
 */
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

    private String tourLocationPhoto;
    /**
     * Written with the full java.util name because List is not imported in this file.
     */
    private java.util.List<TourGuideLevel> tourGuideLevelList;

    public String getTourLocationPhoto() {
        return tourLocationPhoto;
    }

    public void setTourLocationPhoto(String tourLocationPhoto) {
        this.tourLocationPhoto = tourLocationPhoto;
    }

    public java.util.List<TourGuideLevel> getTourGuideLevelList() {
        return tourGuideLevelList;
    }

    public void setTourGuideLevelList(java.util.List<TourGuideLevel> tourGuideLevelList) {
        this.tourGuideLevelList = tourGuideLevelList;
    }

    /** A grade of guiding at the spot and its price, e.g. "初级导游￥200". */
    public static class TourGuideLevel {
        /**
         * The price is text, so the amount has to be parsed out of it before any arithmetic.
         */
        private String tourGuideLevelPrice;

        public String getTourGuideLevelPrice() {
            return tourGuideLevelPrice;
        }

        public void setTourGuideLevelPrice(String tourGuideLevelPrice) {
            this.tourGuideLevelPrice = tourGuideLevelPrice;
        }
    }
}
