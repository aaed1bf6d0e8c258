package com.braritor.bean;

/**
 * A tag the server offers (play type, fee item, service car...): its id and its name.
 */
public class PlayTag {
    public String Id;
    public String Name;
}
