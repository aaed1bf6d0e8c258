/*
 * Public-field bean holding an id, a name and a cover, with no logic.
 */
package com.braritor.bean;

/**
 * 景点的一个子景点（游玩项目）
 */
public class Child {
    public int Id;
    public String Name;
    public String Cover;
}
