/*
 * Carries the city header of the local hosts' home page as a plain getter/setter bean: an ad list,
 * the city name and photo, a provider count and five entry URLs. Nothing is computed here, and
 * each getter returns the stored field, so an unset reference reads as null and the count reads as
 * 0.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 当地主人首页的城市信息：广告、城市图、土著人数和各服务入口的链接
 */
public class AutochBaseInfo {
    /**
     * Ad banner items. The getter returns the held list itself, so changes made through it also
     * change this object.
     */
    private List<AdvsEntity> advs;
    private String locationName;
    private String locationPhoto;
    /**
     * This is a primitive int, so a missing value reads as 0 rather than null.
     */
    private int providerCount;
    /**
     * The URL fields are plain strings with no validation, and each is returned exactly as it was
     * set.
     */
    private String applyURL;
    private String aboutURL;
    private String pickupURL;
    private String carTravelURL;
    private String questionsURL;

    public List<AdvsEntity> getAdvs() { return advs; }
    public void setAdvs(List<AdvsEntity> advs) { this.advs = advs; }
    public String getLocationName() { return locationName; }
    public void setLocationName(String locationName) { this.locationName = locationName; }
    public String getLocationPhoto() { return locationPhoto; }
    public void setLocationPhoto(String locationPhoto) { this.locationPhoto = locationPhoto; }
    public int getProviderCount() { return providerCount; }
    public void setProviderCount(int providerCount) { this.providerCount = providerCount; }
    public String getApplyURL() { return applyURL; }
    public void setApplyURL(String applyURL) { this.applyURL = applyURL; }
    public String getAboutURL() { return aboutURL; }
    public void setAboutURL(String aboutURL) { this.aboutURL = aboutURL; }
    public String getPickupURL() { return pickupURL; }
    public void setPickupURL(String pickupURL) { this.pickupURL = pickupURL; }
    public String getCarTravelURL() { return carTravelURL; }
    public void setCarTravelURL(String carTravelURL) { this.carTravelURL = carTravelURL; }
    public String getQuestionsURL() { return questionsURL; }
    public void setQuestionsURL(String questionsURL) { this.questionsURL = questionsURL; }

    /**
     * One advertisement: an id, a title, a photo and the URL it links to, each with plain
     * accessors.
     */
    public static class AdvsEntity {
        private String id;
        private String title;
        private String photo;
        private String url;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getPhoto() { return photo; }
        public void setPhoto(String photo) { this.photo = photo; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
