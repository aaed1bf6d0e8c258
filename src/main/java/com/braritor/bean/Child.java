package com.braritor.bean;

/**
 * 子景点（游玩项目）：编号、封面图、名称。
 */
public class Child {
    public int Id;
    public String Cover;
    public String Name;
}
