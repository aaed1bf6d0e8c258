/*
 * Gathers a location page's data in one object: name, opening hours, address and a Coordinate, the
 * notices as Notifie items, TicketGroup lists, two Recommend lists for delicacy and hotel, and a
 * queue flag with a quantity. Notifie and Coordinate are static nested types, each filled on its
 * own, and the lists stay null until set.
 */
package com.braritor.bean;

import com.braritor.model.TicketGroup;

import java.util.List;

/**
 * 门票特惠 of a scenic spot (GetTicketGroupWithRecommend): the spot's name, hours, address and
 * place, its notices, its ticket groups, whether its gates queue, and restaurants and hotels near it.
 */
public class TourPreferential {
    private String locationName;
    /**
     * Opening hours are kept as a single string and not parsed here.
     */
    private String openhour;
    private String address;
    /**
     * Null if never set, and calling getLat on it would then throw.
     */
    private Coordinate coordinate;
    private List<Notifie> notifies;
    private List<TicketGroup> groups;
    /**
     * Delicacy and hotel use the same Recommend type and are told apart only by which field holds
     * them.
     */
    private List<Recommend> recommendDelicacy;
    private List<Recommend> recommendHotel;
    /**
     * queue and queueQuentity are set independently; a false queue with a nonzero quantity is not
     * rejected here.
     */
    private boolean queue;
    private int queueQuentity;

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getOpenhour() {
        return openhour;
    }

    public void setOpenhour(String openhour) {
        this.openhour = openhour;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public List<Notifie> getNotifies() {
        return notifies;
    }

    public void setNotifies(List<Notifie> notifies) {
        this.notifies = notifies;
    }

    public List<TicketGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<TicketGroup> groups) {
        this.groups = groups;
    }

    public List<Recommend> getRecommendDelicacy() {
        return recommendDelicacy;
    }

    public void setRecommendDelicacy(List<Recommend> recommendDelicacy) {
        this.recommendDelicacy = recommendDelicacy;
    }

    public List<Recommend> getRecommendHotel() {
        return recommendHotel;
    }

    public void setRecommendHotel(List<Recommend> recommendHotel) {
        this.recommendHotel = recommendHotel;
    }

    public boolean isQueue() {
        return queue;
    }

    public void setQueue(boolean queue) {
        this.queue = queue;
    }

    public int getQueueQuentity() {
        return queueQuentity;
    }

    public void setQueueQuentity(int queueQuentity) {
        this.queueQuentity = queueQuentity;
    }

    /**
     * 景区公告
     */
    public static class Notifie {
        /**
         * One notice text per item, null until set.
         */
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * 景区位置
     */
    public static class Coordinate {
        /**
         * Latitude and longitude as doubles, 0.0 until set, unlike the string coordinates in
         * TourInfoByZipXml.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
