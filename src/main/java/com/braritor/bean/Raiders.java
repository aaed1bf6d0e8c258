/*
 * Holds a strategy's list of stops. Each VoiceRaidersSub carries a link type, a Point with double
 * lat and lng for placing it on the map, a selected flag, and a Link describing what the stop
 * opens. The three nested classes implement Serializable so that a stop, with its point and link,
 * can go through Java serialization, for example as a Bundle extra. Point and Link must stay
 * Serializable, or serializing a stop that holds them fails. The outer Raiders class does not
 * implement Serializable, so pass single stops rather than the whole object.
 */
package com.braritor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 攻略。
 */
public class Raiders {

    /** The strategy's stops (getVoiceRaidersDetail), shown as markers on the strategy map. */
    private List<VoiceRaidersSub> voiceRaidersSub;

    /**
     * Null until setVoiceRaidersSub runs, so a map that adds one marker per stop must treat null
     * as no stops.
     */
    public List<VoiceRaidersSub> getVoiceRaidersSub() {
        return voiceRaidersSub;
    }

    public void setVoiceRaidersSub(List<VoiceRaidersSub> voiceRaidersSub) {
        this.voiceRaidersSub = voiceRaidersSub;
    }

    /**
     * One stop of a strategy: linkType 1 a scenic spot, 2 a ticket, 3 a novel play, 4 a
     * restaurant, 5 a hotel; selected is the map's own mark.
     */
    public static class VoiceRaidersSub implements Serializable {

        private String id;
        private String title;
        /**
         * Picks what a tap opens, using the mapping in the class comment. When the key is absent
         * the int stays 0, which matches none of the five kinds.
         */
        private int linkType;
        /**
         * Null when the answer carries no point for the stop. Placing a marker reads lat and lng
         * from it, so check it first.
         */
        private Point point;
        /**
         * A plain field, so it is serialized with the stop, and a copy sent to another screen
         * keeps the mark it had when it was sent.
         */
        private boolean selected;
        private Link link;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public Point getPoint() {
            return point;
        }

        public void setPoint(Point point) {
            this.point = point;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public Link getLink() {
            return link;
        }

        public void setLink(Link link) {
            this.link = link;
        }
    }

    /**
     * Coordinates are doubles here, unlike the String lat and lng of Points, so no parsing is
     * needed before building a map coordinate. Both default to 0.0 when absent.
     */
    public static class Point implements Serializable {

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

    /** What a stop links to: its id, name, cover, price and short remark, and its audio. */
    public static class Link implements Serializable {

        private String id;
        private String name;
        private String cover;
        /**
         * The price stays the string as sent, so sorting or adding prices needs a parse first.
         */
        private String price;
        private String simpleRemark;
        /**
         * The stop's audio address. It is null when the answer has none, so check it before
         * handing it to a player.
         */
        private String mp3Url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSimpleRemark() {
            return simpleRemark;
        }

        public void setSimpleRemark(String simpleRemark) {
            this.simpleRemark = simpleRemark;
        }

        public String getMp3Url() {
            return mp3Url;
        }

        public void setMp3Url(String mp3Url) {
            this.mp3Url = mp3Url;
        }
    }
}
