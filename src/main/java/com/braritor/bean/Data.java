/*
 * Describes a spot as a bean whose every scalar is a String, including its coordinates, flags and
 * ids, plus a list of Device and a nested list of further Data. Nothing is parsed or computed, and
 * each getter returns what was set. Both lists start as empty ArrayLists, so callers can iterate
 * them without a null check unless a setter has replaced them with null.
 */
package com.braritor.bean;

import java.util.ArrayList;
import java.util.List;

public class Data {

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * altitude is a String, so any numeric use needs a parse, which can fail on blank or malformed
     * text.
     */
    private String altitude;

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    private String audioName;

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    private String audioUrl;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String introduction;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * isHot is a String rather than a boolean, so its truth depends on comparing text, and
     * getIsHot returns that text as is.
     */
    private String isHot;

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    /**
     * isNeedKey is a String as well, and no boolean view of it is given here.
     */
    private String isNeedKey;

    public String getIsNeedKey() {
        return isNeedKey;
    }

    public void setIsNeedKey(String isNeedKey) {
        this.isNeedKey = isNeedKey;
    }

    /**
     * lat and lng are Strings, unlike the doubles in BaiduFeatureSpot. Double.parseDouble on them
     * throws NumberFormatException on malformed text and NullPointerException on null.
     */
    private String lat;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    private String lng;

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * scope is a String here, while BaiduFeatureSpot and Comment hold their scope as an int.
     */
    private String scope;

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    private String simpleRemark;

    public String getSimpleRemark() {
        return simpleRemark;
    }

    public void setSimpleRemark(String simpleRemark) {
        this.simpleRemark = simpleRemark;
    }

    /**
     * tourScaleId is a String here, while BaiduFeatureSpot stores its tourScaleId as an int, so
     * moving a value between them needs a conversion.
     */
    private String tourScaleId;

    public String getTourScaleId() {
        return tourScaleId;
    }

    public void setTourScaleId(String tourScaleId) {
        this.tourScaleId = tourScaleId;
    }

    /**
     * tourTypeIds and tourTypeNames are single Strings. Nothing here splits them into parts or
     * pairs each id with a name.
     */
    private String tourTypeIds;

    public String getTourTypeIds() {
        return tourTypeIds;
    }

    public void setTourTypeIds(String tourTypeIds) {
        this.tourTypeIds = tourTypeIds;
    }

    private String tourTypeNames;

    public String getTourTypeNames() {
        return tourTypeNames;
    }

    public void setTourTypeNames(String tourTypeNames) {
        this.tourTypeNames = tourTypeNames;
    }

    /**
     * version is kept as text, and nothing here compares or orders versions.
     */
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    private String tourScaleName;

    public String getTourScaleName() {
        return tourScaleName;
    }

    public void setTourScaleName(String tourScaleName) {
        this.tourScaleName = tourScaleName;
    }

    private String impressions;

    public String getImpressions() {
        return impressions;
    }

    public void setImpressions(String impressions) {
        this.impressions = impressions;
    }

    /**
     * Starts as an empty list, so getDevices returns null only after setDevices has passed null.
     */
    private List<Device> devices = new ArrayList<Device>();

    public List<Device> getDevices() {
        return devices;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    /**
     * datas nests Data inside Data, so a tree of spots can be built. Nothing here limits the depth
     * or guards against a list that contains its own parent, so a recursive walk can run without
     * end on such input.
     */
    private List<Data> datas = new ArrayList<Data>();

    public List<Data> getDatas() {
        return datas;
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }
}
