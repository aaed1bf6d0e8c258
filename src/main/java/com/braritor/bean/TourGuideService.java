/*
 * Holds a guide's service setup: locations with a level id each, start and end times, languages,
 * the largest group size and a feature text. The nested TourLocationListEntity carries one
 * location's name and level id, and the outer list holds any number of them.
 */
package com.braritor.bean;

import java.util.List;

/**
 * A tour guide's service (tourGuideGetTourGuideServer): areas, hours, languages, people received and features.
 */
public class TourGuideService {
    private List<TourLocationListEntity> tourLocationList;
    /**
     * Start and end are separate strings, with no check that start comes before end.
     */
    private String serverStartTime;
    private String serverEndTime;
    /**
     * Each language is one string; the list stays null until set rather than empty.
     */
    private List<String> serverLanguageList;
    /**
     * A string, not a number, so comparing it with a head count needs parsing, e.g. "6" must
     * become 6.
     */
    private String maxReceptionNumber;
    private String tourGuideFeature;

    public List<TourLocationListEntity> getTourLocationList() {
        return tourLocationList;
    }

    public void setTourLocationList(List<TourLocationListEntity> tourLocationList) {
        this.tourLocationList = tourLocationList;
    }

    public String getServerStartTime() {
        return serverStartTime;
    }

    public void setServerStartTime(String serverStartTime) {
        this.serverStartTime = serverStartTime;
    }

    public String getServerEndTime() {
        return serverEndTime;
    }

    public void setServerEndTime(String serverEndTime) {
        this.serverEndTime = serverEndTime;
    }

    public List<String> getServerLanguageList() {
        return serverLanguageList;
    }

    public void setServerLanguageList(List<String> serverLanguageList) {
        this.serverLanguageList = serverLanguageList;
    }

    public String getMaxReceptionNumber() {
        return maxReceptionNumber;
    }

    public void setMaxReceptionNumber(String maxReceptionNumber) {
        this.maxReceptionNumber = maxReceptionNumber;
    }

    public String getTourGuideFeature() {
        return tourGuideFeature;
    }

    public void setTourGuideFeature(String tourGuideFeature) {
        this.tourGuideFeature = tourGuideFeature;
    }

    /** An area served. */
    public static class TourLocationListEntity {
        /**
         * Has the same two fields as TourGuideSpot, but the types are unrelated, so one cannot be
         * passed where the other is expected.
         */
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
}
