/*
 * Describes a consumption point inside a scenic area: its ids, type, name and link, a selected
 * flag, and a nested point holding coordinates. getLat and getLng read through the point, so
 * callers need not check it for null.
 */
package com.braritor.bean;

/**
 * 景区里的消费点（商品、美食、住宿、土著帮、导游）。
 */
public class ConsumptionBean {

    private String id;
    private String spotId;
    private String type;
    private String name;
    private String linkUrl;
    private String linkId;
    /**
     * A primitive flag that starts false and changes only through setSelected. It is kept per
     * object, with no link to any other item's flag.
     */
    private boolean selected;
    private PointBean point;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpotId() {
        return spotId;
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public PointBean getPoint() {
        return point;
    }

    public void setPoint(PointBean point) {
        this.point = point;
    }
      /**
       * Returns 0 when point is null, so a missing point reads as 0,0, which these getters cannot
       * tell apart from a real position at 0,0. getLng does the same.
       */
      public double getLat() {
          return point == null ? 0 : point.getLat();
      }
  
      public double getLng() {
          return point == null ? 0 : point.getLng();
      }

    /**
     * A nested latitude/longitude pair stored as primitive doubles, so unset values read as 0.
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
