/*
 * Bare public fields with no accessors; Child lists the small spots under this sub-spot, each only
 * an Id and a Name, and stays null until set.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 景点的一个子景点，带它下面的小景点
 */
public class AttractionChild {
    public int Id;
    public String Name;
    public String Pic;
    public String SimpleRemark;
    /** 与当前位置的距离（经纬度差，文字） */
    public String Distance;
    public boolean IsExitesTourSubMap;
    public List<AttractionGrand> Child;

    /**
     * 子景点下的小景点
     */
    public static class AttractionGrand {
        public int Id;
        public String Name;
    }
}
