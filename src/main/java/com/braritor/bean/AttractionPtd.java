package com.braritor.bean;

/**
 * 景点视听详情。
 */
public class AttractionPtd {

      public String NewMp3Url;
      public int Id;
      public String Name;
      public String Pic;
      public String Foreword;
      /** 高德导游图 */
      public GuideMap TourDataInfoAmapGuideMap;
      public int ParentId;
      /** 是否有全景 */
      public boolean IsExitesExperience;
      /** 全景地址 */
      public String ViewPath;
  
      public boolean isSameAudioUrl(String url) {
          return NewMp3Url != null && NewMp3Url.equals(url);
      }
}
