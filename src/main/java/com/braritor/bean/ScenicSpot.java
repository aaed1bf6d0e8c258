/*
 * Pairs a SpotData with a list of SpotPhoto objects. Neither getter creates a default, so both
 * return null until set.
 */
package com.braritor.bean;

import java.util.ArrayList;

public class ScenicSpot {
	private SpotData TourDate;
	private ArrayList<SpotPhoto> PhotoList;
	public SpotData getTourDate() {
		return TourDate;
	}
	public void setTourDate(SpotData tourDate) {
		TourDate = tourDate;
	}
	public ArrayList<SpotPhoto> getPhotoList() {
		return PhotoList;
	}
	public void setPhotoList(ArrayList<SpotPhoto> photoList) {
		PhotoList = photoList;
	}
	
}
