package com.braritor.bean;

/**
 * 景点视听详情。
 */
public class AttractionPtd {

      public String NewMp3Url;
      public int Id;
      public int ParentId;
      public String Name;
      public String Foreword;
      public String Introduction;
      public String OpenTime;
      public String Address;
      public String TicketsPrice;
      public String TourType;
      public String HotSeason;
      public String ShareTemplate;
      public boolean IsExitesExperience;
      public GuideMap TourDataInfoAmapGuideMap;
  
      public boolean isSameAudioUrl(String url) {
          return NewMp3Url != null && NewMp3Url.equals(url);
      }
}
