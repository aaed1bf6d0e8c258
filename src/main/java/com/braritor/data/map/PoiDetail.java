/*
 * A recommended point: its own id and the locationId it refers to, a title, audio, an int order
 * index, an exper flag and a nested point with coordinates. Every field is stored as given and
 * nothing here checks or links them.
 */
package com.braritor.data.map;

/**
 * 必玩推荐点。
 */
public class PoiDetail {

    private String id;
    /**
     * Held apart from id; the two are separate values that need not match.
     */
    private String locationId;
    private String title;
    private String audio;
    /**
     * An int here, while OrderedLocation uses a boxed Integer; unset reads 0, which cannot be told
     * from a real index 0.
     */
    private int orderIndex;
    private boolean exper;
    /**
     * Null until set; check it before reading lat and lng through it.
     */
    private PointBean point;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public boolean isExper() {
        return exper;
    }

    public void setExper(boolean exper) {
        this.exper = exper;
    }

    public PointBean getPoint() {
        return point;
    }

    public void setPoint(PointBean point) {
        this.point = point;
    }

    /**
     * Its own class, separate from NearScenic.PointBean despite the same fields.
     */
    public static class PointBean {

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
