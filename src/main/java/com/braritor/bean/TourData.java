/*
 * Three public fields read directly; Id and ScaleType default to 0.
 */
package com.braritor.bean;

/**
 * 导览信息（GetTourMapDetailInfo），ScaleType决定打开哪个页面。
 */
public class TourData {

      public int Id;
      public int ScaleType;
      public String Name;
}
