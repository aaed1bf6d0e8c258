/*
 * A plain record of one listen item with public fields only; Id, Type and Month are ints, while
 * CreateTime is text.
 */
package com.braritor.bean;

/**
 * 听说。
 */
public class Listen {

      public String AudioPath;
      public String Title;
      public String Summary;
      public String Cover;
      public int Id;
      public int Type;
      public String EditorName;
      public String EditorPic;
      public String CreateTime;
      public int Month;
}
