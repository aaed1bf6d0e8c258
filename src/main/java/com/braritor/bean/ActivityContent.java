/*
 * Two bare public fields with no accessors; type reads 0 when unset.
 */
package com.braritor.bean;

/**
 * 景点详情页的一条活动介绍
 */
public class ActivityContent {
    public String Title;
    public int type;
}
