package com.braritor.bean;

/**
 * 景点视听详情。
 */
public class AttractionPtd {

      public String NewMp3Url;
      public String Id;
      public String Name;
      public String Pic;
  
      public boolean isSameAudioUrl(String url) {
          return NewMp3Url != null && NewMp3Url.equals(url);
      }
}
