package com.braritor.bean;

/**
 * 景区活动：活动页的一条（标题，及打开地图详情时带的类型）。
 */
public class ActivityContent {
    public String Title;
    public int type;
}
