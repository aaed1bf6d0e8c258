/*
 * Holds one scenic spot's data as plain fields, mostly strings as received. Other code reads a few
 * of them rather than just storing them. DataListByZipMap parses lat and lng as doubles, reads
 * isHot with Boolean.parseBoolean, and writes distance while sorting. Only thirdinfos is created
 * lazily by its getter; every other field stays null until it is set.
 */
package com.braritor.bean;

import java.util.ArrayList;

public class DataByZipMap {

	private String id; // ID号
	private String name; // 景点名称
	private String introduction; // 景点介绍
	private String audioUrl; // 音频解说的URL
	private String pic; // 图片
	private String audioName; // 音频名
	/**
	 * Kept as text; DataListByZipMap.sortByDistance runs Double.parseDouble on it, so it must hold
	 * a number there.
	 */
	private String lng; // 经度
	/**
	 * Parsed the same way as lng and passed first to LatLng, so the two must not be swapped.
	 */
	private String lat; // 纬度
	private String scope; // 景点范围
	private String altitude; // 景点的海拔
	private String isNeedKey; // 是否需要密钥
	private String tourScaleId; // 景点级别
	private String tourScaleName;
	private String ticketsPrice; // 门票
	private String simpleRemark; // 景点分类介绍
	private String address; // 所在地址
	/**
	 * Read with Boolean.parseBoolean, so only "true" in any letter case marks the spot as hot.
	 * "1", "yes" and null all count as not hot.
	 */
	private String isHot;//是否热门景点
	private String tourTypeIds;
	private String tourTypeNames;
	private String impressions;
	private String version;
	/**
	 * Starts at 0 and only changes when sortByDistance stores the computed straight-line distance
	 * from a given point.
	 */
	private double distance=0;//距离
	private String ttyurl;
	private ArrayList<Thirdinfo> thirdinfos;
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getTtyurl() {
		return ttyurl;
	}

	public void setTtyurl(String ttyurl) {
		this.ttyurl = ttyurl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getAudioName() {
		return audioName;
	}

	public void setAudioName(String audioName) {
		this.audioName = audioName;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getAltitude() {
		return altitude;
	}

	public void setAltitude(String altitude) {
		this.altitude = altitude;
	}

	public String getIsNeedKey() {
		return isNeedKey;
	}

	public void setIsNeedKey(String isNeedKey) {
		this.isNeedKey = isNeedKey;
	}

	public String getTourScaleId() {
		return tourScaleId;
	}

	public void setTourScaleId(String tourScaleId) {
		this.tourScaleId = tourScaleId;
	}

	public String getTourScaleName() {
		return tourScaleName;
	}

	public void setTourScaleName(String tourScaleName) {
		this.tourScaleName = tourScaleName;
	}

	public String getTicketsPrice() {
		return ticketsPrice;
	}

	public void setTicketsPrice(String ticketsPrice) {
		this.ticketsPrice = ticketsPrice;
	}

	public String getSimpleRemark() {
		return simpleRemark;
	}

	public void setSimpleRemark(String simpleRemark) {
		this.simpleRemark = simpleRemark;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIsHot() {
		return isHot;
	}

	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}

	public String getTourTypeIds() {
		return tourTypeIds;
	}

	public void setTourTypeIds(String tourTypeIds) {
		this.tourTypeIds = tourTypeIds;
	}

	public String getTourTypeNames() {
		return tourTypeNames;
	}

	public void setTourTypeNames(String tourTypeNames) {
		this.tourTypeNames = tourTypeNames;
	}

	public String getImpressions() {
		return impressions;
	}

	public void setImpressions(String impressions) {
		this.impressions = impressions;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	/**
	 * Unlike the plain getters, this creates and keeps an empty list when none was set, so callers
	 * can add to the result directly.
	 */
	public ArrayList<Thirdinfo> getThirdinfos() {
		if(thirdinfos==null){
			thirdinfos=new ArrayList<Thirdinfo>();
		}
		return thirdinfos;
	}

	public void setThirdinfos(ArrayList<Thirdinfo> thirdinfos) {
		this.thirdinfos = thirdinfos;
	}
	
}
