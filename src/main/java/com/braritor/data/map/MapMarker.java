/*
 * A service facility on the map with an id, type, name, picture and coordinates, plus a helper
 * that turns the coordinates into a Baidu LatLng.
 */
package com.braritor.data.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图上的服务设施（厕所、门、停车场...）。
 */
public class MapMarker {

    private String id;
    private String type;
    private String name;
    private String pic;
    private double lat;
    private double lng;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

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
      /**
       * Builds a new LatLng from the current lat and lng on each call, so a later setLat or setLng
       * does not change a LatLng already returned; an unset marker gives (0, 0).
       */
      public LatLng getPosition() {
          return new LatLng(lat, lng);
      }
}
