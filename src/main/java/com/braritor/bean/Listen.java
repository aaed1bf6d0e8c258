package com.braritor.bean;

/**
 * 听说。
 */
public class Listen {

      public String AudioPath;
      public String Cover;
      public String Title;
      public int Month;
}
