/*
 * Two public strings, the cover and its remark, read directly.
 */
package com.braritor.bean;

/**
 * 景点的导游图封面
 */
public class TourMap {
    public String Cover;
    public String CoverRemark;
}
