package com.braritor.bean;

/**
 * 听说。
 */
public class Listen {

      public String AudioPath;
}
