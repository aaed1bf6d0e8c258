package com.braritor.bean;

import java.util.ArrayList;

/**
 * The details of a novel play: description, setting out and back, cautions and photos (server
 * URLs, and the local files they were uploaded from).
 */
public class PlayDetail {
    public String mark;
    public String goback;
    public String carefull;
    public ArrayList<String> piclists;
    private ArrayList<String> localUrl;

    public ArrayList<String> getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(ArrayList<String> localUrl) {
        this.localUrl = localUrl;
    }
}
