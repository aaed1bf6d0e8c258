package com.braritor.bean;

/**
 * 子门票 of a place (GetLocationTicket), read by public field as the older beans are.
 */
public class ChildTicket {
    public String Id;
    public String Name;
    public String Photo;
    public String Price;
    public String[] Tags;
    public String Url;
}
