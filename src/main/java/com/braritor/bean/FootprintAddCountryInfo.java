/*
 * Mutable bean for one country when footprints are added: its id, name, cover image, visited flag
 * and lastReview text, with plain accessors.
 */
package com.braritor.bean;

public class FootprintAddCountryInfo {

    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    private boolean isBeen;

    /**
     * Uses the same isIsBeen and setIsBeen naming as FootprintAddCityInfo; the flag is false until
     * set.
     */
    public boolean isIsBeen() {
        return isBeen;
    }

    public void setIsBeen(boolean isBeen) {
        this.isBeen = isBeen;
    }

    private String locationName;

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    private String lastReview;

    public String getLastReview() {
        return lastReview;
    }

    public void setLastReview(String lastReview) {
        this.lastReview = lastReview;
    }

    /**
     * locationId is an int here, while Key holds location ids as String, so values passed between
     * the two need converting.
     */
    private int locationId;

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }
}
