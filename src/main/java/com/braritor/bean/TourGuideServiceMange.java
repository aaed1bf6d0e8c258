/*
 * Holds a guide's management state: a status string, four on/off switches, the served locations as
 * TourGuideSpot items, and a list of car strings. Each switch is an independent boolean, so
 * turning one on sets nothing about the others.
 */
package com.braritor.bean;

import java.util.List;

/**
 * The state of a tour guide's services (tourGuideTourGuideManagementInfo): which are switched on, the areas served and the cars.
 */
public class TourGuideServiceMange {
    /**
     * A status string; no allowed values are fixed here.
     */
    private String tourGuideServiceStatus;
    /**
     * All four booleans default to false, so an object with none set reads as every service off.
     */
    private boolean isEnableTourGuideService;
    private boolean isEnableTourLocationService;
    private boolean isEnableAllDayService;
    private boolean isEnableHaveCarService;
    /**
     * Reuses TourGuideSpot, which also carries a photo and price levels, unlike the entity type in
     * TourGuideService.
     */
    private List<TourGuideSpot> tourLocationList;
    private List<String> carList;

    public String getTourGuideServiceStatus() {
        return tourGuideServiceStatus;
    }

    public void setTourGuideServiceStatus(String tourGuideServiceStatus) {
        this.tourGuideServiceStatus = tourGuideServiceStatus;
    }

    /**
     * Getters are named isIsEnable... because each field already starts with is, so rename them
     * together with the fields.
     */
    public boolean isIsEnableTourGuideService() {
        return isEnableTourGuideService;
    }

    public void setIsEnableTourGuideService(boolean isEnableTourGuideService) {
        this.isEnableTourGuideService = isEnableTourGuideService;
    }

    public boolean isIsEnableTourLocationService() {
        return isEnableTourLocationService;
    }

    public void setIsEnableTourLocationService(boolean isEnableTourLocationService) {
        this.isEnableTourLocationService = isEnableTourLocationService;
    }

    public boolean isIsEnableAllDayService() {
        return isEnableAllDayService;
    }

    public void setIsEnableAllDayService(boolean isEnableAllDayService) {
        this.isEnableAllDayService = isEnableAllDayService;
    }

    public boolean isIsEnableHaveCarService() {
        return isEnableHaveCarService;
    }

    public void setIsEnableHaveCarService(boolean isEnableHaveCarService) {
        this.isEnableHaveCarService = isEnableHaveCarService;
    }

    public List<TourGuideSpot> getTourLocationList() {
        return tourLocationList;
    }

    public void setTourLocationList(List<TourGuideSpot> tourLocationList) {
        this.tourLocationList = tourLocationList;
    }

    public List<String> getCarList() {
        return carList;
    }

    public void setCarList(List<String> carList) {
        this.carList = carList;
    }
}
