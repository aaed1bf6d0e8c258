/*
 * Mutable bean of an id, a scaleType code and a name, with plain accessors.
 */
package com.braritor.bean;

/**
 * 足迹列表的一项: 去过的国家、城市或景点。
 */
public class FootTourDataListType {
    private int id;
    /**
     * scaleType is an int code that is neither checked nor interpreted here, and it is 0 until
     * set.
     */
    private int scaleType;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
