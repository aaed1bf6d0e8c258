/*
 * A nearby scenic area for the map: an int id, title, image path, description, audio and a nested
 * point holding its coordinates. The point is a separate object that stays null until set, so
 * callers must check it before reading lat and lng through it.
 */
package com.braritor.bean.map;

/**
 * 地图上附近的景区。
 */
public class NearScenic {

    /**
     * Unlike the string ids of the other map beans, this id is an int and reads 0 when unset.
     */
    private int id;
    private String title;
    private PointBean point;
    private String path;
    private String desc;
    private String audio;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public PointBean getPoint() {
        return point;
    }

    public void setPoint(PointBean point) {
        this.point = point;
    }

    /**
     * A class of its own, separate from PoiDetail.PointBean despite the same two fields, so one
     * cannot be passed where the other is expected.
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
