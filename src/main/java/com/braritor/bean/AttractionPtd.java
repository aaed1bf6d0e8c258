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
      public String Detail;
      public String StarLevel;
      public String ShareTemplate;
      public boolean HasQuestion;

      public int getId() {
          return Id;
      }

      public String getName() {
          return Name;
      }

      public String getForeword() {
          return Foreword;
      }

      /** 星级，数字文本；空为无星级 */
      public String getStarLevel() {
          return StarLevel;
      }

      /** 分享用的文案 */
      public String getShareTemplate() {
          return ShareTemplate;
      }

      /** 景点有无知识竞答题 */
      public boolean isHasQuestion() {
          return HasQuestion;
      }
  
      public boolean isSameAudioUrl(String url) {
          return NewMp3Url != null && NewMp3Url.equals(url);
      }
}
