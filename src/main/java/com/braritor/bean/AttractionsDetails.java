package com.braritor.bean;

/**
 * 景点详情（SingleRequest）。
 */
public class AttractionsDetails {

      public PointTourDataBean PointTourData;
  
      public static class PointTourDataBean {
          public String NewMp3Url;
      }
}
