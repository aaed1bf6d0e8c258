/*
 * Data holder for one commodity entry, read and written through getters and setters. It groups a
 * location id and commodity id, two distance strings, scenic tags, photos, a price list, hot and
 * first flags, an int tag, an activity type and an rStar string.
 */
package com.braritor.model;

import com.braritor.bean.ActivityType;

import java.util.List;

public class CommodityItem {
    /**
     * A primitive int, so an absent location id becomes 0 instead of null.
     */
    private int locationId;
    private String commodityId;
    private String commodityName;
    /**
     * distance and kmDistance are both raw strings; nothing here converts or formats one into the
     * other.
     */
    private String distance;
    private String kmDistance;
    private List<ScenicTag> scenicTags;
    private List<Photo> photos;
    /**
     * The setters store the list reference as given, and a list is null when the JSON lacks it, so
     * check before iterating.
     */
    private List<PriceInfo> priceList;
    private boolean hot;
    private int tag;
    private boolean first;
    private ActivityType activityType;
    private String rStar;


    /**
     * The accessors use the RStar and KMDistance spellings; a reflection-based mapper derives the
     * JSON key from these names, so renaming them can change the bound key.
     */
    public String getRStar() {
        return rStar;
    }

    public void setRStar(String rStar) {
        this.rStar = rStar;
    }

    public String getKMDistance() {
        return kmDistance;
    }

    public void setKMDistance(String kmDistance){
        this.kmDistance = kmDistance;
    }

    public ActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(ActivityType activityType) {
        this.activityType = activityType;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public List<ScenicTag> getScenicTags() {
        return scenicTags;
    }

    public void setScenicTags(List<ScenicTag> scenicTags) {
        this.scenicTags = scenicTags;
    }

    public List<PriceInfo> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceInfo> priceList) {
        this.priceList = priceList;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
