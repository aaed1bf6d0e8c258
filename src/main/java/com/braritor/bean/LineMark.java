package com.braritor.bean;

import java.util.ArrayList;

/**
 * One stop of a guide service's itinerary: title, text and photos (server URLs, and the local
 * files they were uploaded from).
 */
public class LineMark {
    public String markId;
    public String title;
    public String mark;
    public ArrayList<String> photoUrl;
    private ArrayList<String> localUrl;

    public ArrayList<String> getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(ArrayList<String> localUrl) {
        this.localUrl = localUrl;
    }
}
