package com.braritor.bean;

/**
 * A group of travel lines shown as a page of the lines header; the server's fields keep their
 * capitalised names.
 */
public class LineGroup {
    public String Id;
    public String Name;
    public String ViaScenery;
    public String Photo;
}
