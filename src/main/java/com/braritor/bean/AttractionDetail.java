package com.braritor.bean;

import java.util.ArrayList;

/**
 * 景点详情（老版本接口 SingleRequest）：景点视听详情与相册.
 */
public class AttractionDetail {
    private AttractionPtd Ptd;
    private ArrayList<AttractionPhoto> PhotoList;
    private Points Point;

    public AttractionPtd getPtd() {
        return Ptd;
    }

    public ArrayList<AttractionPhoto> getPhotoList() {
        return PhotoList;
    }

    /** 景区中心点 */
    public Points getPoint() {
        return Point;
    }
}
