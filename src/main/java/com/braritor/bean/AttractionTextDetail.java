package com.braritor.bean;

public class AttractionTextDetail {

    private String aac;

    public String getAac() {
        return aac;
    }

    public void setAac(String aac) {
        this.aac = aac;
    }
}
