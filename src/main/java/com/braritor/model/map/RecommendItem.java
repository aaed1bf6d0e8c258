/*
 * A plain bean for one recommended play: setters fill it and getters read it back, with its
 * coordinates kept in a nested Point.
 */
package com.braritor.model.map;

/**
 * 景点的必玩推荐。
 */
public class RecommendItem {
    private String id;
    private int locationId;
    private String title;
    private boolean exper;
    /**
     * point stays null until setPoint is called, and getPoint returns it as it is.
     */
    private Point point;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isExper() {
        return exper;
    }

    public void setExper(boolean exper) {
        this.exper = exper;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    /**
     * Point stores only latitude and longitude as doubles, both 0 until set. Unlike AssistPoint,
     * it offers no LatLng conversion.
     */
    public static class Point {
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
