package com.braritor.bean;

/**
 * A ticket found by name, with the name of the place it belongs to (public fields).
 */
public class TicketSearch {
    public String Name;
    public String ParentName;
}
