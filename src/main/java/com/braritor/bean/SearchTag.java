package com.braritor.bean;

/**
 * One choice of a tour guide search filter: its id (RPH) and its text.
 */
public class SearchTag {
    public String RPH;
    public String Text;
}
