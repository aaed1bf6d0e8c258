/*
 * Holds the licence number and its photo as two strings, set and read separately; either may be
 * null.
 */
package com.braritor.bean;

/**
 * A tour guide's licence: its number and photo.
 */
public class TourGuideCardInfo {
    private String tourGuideLicense;
    /**
     * Kept apart from the number, so a record can carry one without the other.
     */
    private String tourGuideLicensePhoto;

    public String getTourGuideLicense() {
        return tourGuideLicense;
    }

    public void setTourGuideLicense(String tourGuideLicense) {
        this.tourGuideLicense = tourGuideLicense;
    }

    public String getTourGuideLicensePhoto() {
        return tourGuideLicensePhoto;
    }

    public void setTourGuideLicensePhoto(String tourGuideLicensePhoto) {
        this.tourGuideLicensePhoto = tourGuideLicensePhoto;
    }
}
