package com.braritor.bean;

/**
 * A destination recommended for the season; ResultType tells which detail screen it opens
 * (AppConfig.redirectData).
 */
public class Destination {
    public int Id;
    public String Name;
    public String SubTitle;
    public String PicPath;
    public int ResultType;
}
