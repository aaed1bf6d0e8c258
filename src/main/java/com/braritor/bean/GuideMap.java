/*
 * Mutable bean of a download address, a size string and an exists flag, with plain accessors.
 */
package com.braritor.bean;

/**
 * 景点的离线导游图：下载地址、大小、是否已有导游图
 */
public class GuideMap {
    private String DownUrl;
    /**
     * Size is text, not a number, so callers must parse it before comparing sizes.
     */
    private String Size;
    private boolean IsExistsMap;

    public String getDownUrl() {
        return DownUrl;
    }

    public void setDownUrl(String downUrl) {
        DownUrl = downUrl;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public boolean isIsExistsMap() {
        return IsExistsMap;
    }

    public void setIsExistsMap(boolean isExistsMap) {
        IsExistsMap = isExistsMap;
    }
}
