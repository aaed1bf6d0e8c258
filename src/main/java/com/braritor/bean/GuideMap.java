package com.braritor.bean;

/**
 * 景点的高德导游图: 离线包地址和大小,是否有地图。
 */
public class GuideMap {
    public String DownUrl;
    public String Size;
    public boolean IsExistsMap;

    public String getDownUrl() {
        return DownUrl;
    }

    public String getSize() {
        return Size;
    }

    public boolean isIsExistsMap() {
        return IsExistsMap;
    }
}
