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
      public boolean IsNeedKey;
      public boolean IsAMapZip;
      public String AMapZipUrl;
      public String AMapZipSize;
      public boolean IsExitesExperience;
      public String ViewPath;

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

      /** 听讲解要不要钥匙 */
      public boolean isIsNeedKey() {
          return IsNeedKey;
      }

      /** 有无离线包 */
      public boolean isIsAMapZip() {
          return IsAMapZip;
      }

      public String getAMapZipUrl() {
          return AMapZipUrl;
      }

      /** 离线包大小（文字） */
      public String getAMapZipSize() {
          return AMapZipSize;
      }

      /** 有无全景体验 */
      public boolean isIsExitesExperience() {
          return IsExitesExperience;
      }

      /** 全景体验页地址 */
      public String getViewPath() {
          return ViewPath;
      }

      /** 景点有无知识竞答题 */
      public boolean isHasQuestion() {
          return HasQuestion;
      }
  
      public boolean isSameAudioUrl(String url) {
          return NewMp3Url != null && NewMp3Url.equals(url);
      }
}
