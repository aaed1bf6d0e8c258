package com.braritor.bean;

/**
 * 离线包地图里景点的第三方信息。
 */
public class Thirdinfo {
}
