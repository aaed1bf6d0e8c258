package com.braritor.master.model;

/**
 * A player in a ranking or in the list of past masters.
 */
public class TalentItem {
    public String id;
    public String userId;
    public String name;
    public String avatar;
    public String headPic;
    public int rank;
    public String mark;
    public String rankMark;
    public int masterFlag;
    public int num;
}
