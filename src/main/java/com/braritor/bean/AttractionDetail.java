/*
 * Bare public fields with getters only; getPtd and getPointTourData return the same field, so both
 * names always see the same object.
 */
package com.braritor.bean;

import java.util.ArrayList;

/**
 * 景点详情(SingleRequestOld): 视听数据、坐标、相册。
 */
public class AttractionDetail {
    public AttractionPtd PointTourData;
    public Points Point;
    /**
     * Declared as ArrayList, so a plain List can't be assigned to it.
     */
    public ArrayList<AttractionPhoto> PhotoList;

    public AttractionPtd getPointTourData() {
        return PointTourData;
    }

    public Points getPoint() {
        return Point;
    }

    public ArrayList<AttractionPhoto> getPhotoList() {
        return PhotoList;
    }

    /** 老版本页面的叫法：同 getPointTourData() */
    public AttractionPtd getPtd() {
        return PointTourData;
    }
}
