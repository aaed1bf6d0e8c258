/*
 * Pairs a spot with a played flag for an indoor tile map, and gives the spot's map x/y from its
 * tourmap coordinates.
 */
package com.braritor.bean;

/**
 * 室内导览图上的一个景点。
 */
public class BaiduTileItem {

    private BaiduFeatureSpot info;
    private boolean played;

    public BaiduFeatureSpot getInfo() {
        return info;
    }

    public void setInfo(BaiduFeatureSpot info) {
        this.info = info;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }
  
      /** 景点在图上的位置 */
      public float getX() {
          // Falls back to 0 when the spot or its nullable Float coordinate is missing, so unboxing
          // never meets null. getY does the same.
          return info == null || info.getTourmapX() == null ? 0 : info.getTourmapX();
      }
  
      public float getY() {
          return info == null || info.getTourmapY() == null ? 0 : info.getTourmapY();
      }
}
