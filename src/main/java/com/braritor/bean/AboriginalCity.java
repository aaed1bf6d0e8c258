package com.braritor.bean;

/**
 * A city with local guides: its id, name, cover picture and how many guides it has.
 */
public class AboriginalCity {
    public String Id;
    public String LocationName;
    public String LocationCover;
    public int ProviderCount;
}
